package app.constraint;

/**
 * constraint.ConstraintSetHelper under the name TextImageViewHolder uses.
 */
public class ConstraintEditor extends constraint.ConstraintSetHelper {
}
