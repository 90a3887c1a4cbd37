package listeners;

/**
 * Takes the date picked in a date dialog (MultiActionDialogListener); month counts from 0, as
 * DatePicker gives it.
 */
public interface DateSelectionListener {

    void onDateSelected(int year, int month, int dayOfMonth);
}
