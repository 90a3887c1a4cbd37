package fragment;

/**
 * app.fragment.FragmentBase under the name this package's screens extend.
 */
public class FragmentBase extends app.fragment.FragmentBase {
}
