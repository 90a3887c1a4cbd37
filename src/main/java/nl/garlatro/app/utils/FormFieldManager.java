/*
 * Builds a form of input fields from a list of startup field definitions, keeping one value, one
 * error and one field view per definition at the same index. The constructor picks saved or
 * default values, then creates each field. Gender, customer type and date fields become
 * `SimpleFormField`s. All other types are inflated here as `WatchedFormField`s with keyboard type,
 * IME action and fonts set up. A dependency map from a controlling field index to dependent
 * indices decides which fields start visible. Later calls serialize visible values to JSON keyed
 * by API field name, validate required fields, focus or reset fields, and remove them from their
 * parent.
 */
package nl.garlatro.app.utils;

import app.listing.SearchTextWatcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.common.ViewInflater;

import app.data.AnalyticsTracker;

import app.enums.EnumValues;

import fonts.FontLoader;
import fonts.FontWeight;

import m0.L_2;

import app.listeners.IndexedClickListener;

import app.ui.FieldTypeFilter;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.Country;
import nl.garlatro.app.model.gson.startup.Settings;

import app.helpers.CrashReporter;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormFieldManager {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Told the index of the topmost invalid field when `validateFields` fails, if it is set.
     */
    public final IndexCallback listener;
    /**
     * Passed unchanged as `labelHolder` to simple fields and to every `WatchedFormField`.
     */
    public final L_2 callback;

    /**
     * Holds `Settings.StartupField` entries; index i here lines up with index i in `values`,
     * `errors` and `fieldViews`.
     */
    public final ArrayList fieldDefinitions;
    /**
     * Copied from `state.selectedPosition`; only the value 2 makes password fields show the
     * requirements hint.
     */
    public final int formMode;
    /**
     * Maps a controlling field index to a list of dependent indices, in the shape
     * `buildCountryRegionMap` produces; null or empty means no field depends on another.
     */
    public final HashMap dependencies;

    // ── Mutable state ──────────────────────────────────────────────────
    public final ArrayList values;     // Values list
    /**
     * Reuses `state.fieldViews` when its size matches, otherwise holds one null per field.
     */
    public final ArrayList errors;  // Error messages per field
    /**
     * Created lazily while building the first field, so it stays null when there are no
     * definitions; every reader checks for null.
     */
    public ArrayList fieldViews; // The actual UI field objects

    /**
     * @param state holds all parameters needed to build the form fields.
     */
    public FormFieldManager(AdapterState state) {
        ViewGroup container = state.container;
        this.inflater = state.inflater;
        this.context = state.context;
        fieldDefinitions = state.items;
        dependencies = state.itemMap;

        // Take values and errors from the state only when they match the field count
        if (state.values != null && state.values.size() == state.items.size()) {
            values = state.values;
        } else {
            // On a size mismatch, all saved values are dropped rather than partly kept, so indexes
            // can never shift against the definitions.
            values = buildDefaultValues(state.items);
        }

        if (state.fieldViews != null && state.fieldViews.size() == state.items.size()) {
            errors = state.fieldViews;
        } else {
            // A null entry means no error; for example, three fields start as [null, null, null].
            errors = new ArrayList(Collections.nCopies(state.items.size(), null));
        }

        formMode = state.selectedPosition;
        listener = state.listener;
        callback = state.dataSource;

        // ── Build each field ────────────────────────────────────────────
        for (int i = 0; i < fieldDefinitions.size(); i++) {

            // Gender, customer type and date fields are built by `SimpleFormField`; every other
            // type is inflated and configured inline below.
            if (((Settings.StartupField) fieldDefinitions.get(i)).getFieldType() == Settings.StartupField.FieldType.GENDER
                    || ((Settings.StartupField) fieldDefinitions.get(i)).getFieldType() == Settings.StartupField.FieldType.CUSTOMERTYPE
                    || ((Settings.StartupField) fieldDefinitions.get(i)).getFieldType() == Settings.StartupField.FieldType.DATE) {

                FieldParams params = new FieldParams();
                // The two branches differ only in `mode`: 2 for DATE and 1 for gender and customer
                // type.
                if (((Settings.StartupField) fieldDefinitions.get(i)).getFieldType() == Settings.StartupField.FieldType.DATE) {
                    params.parent = container;
                    params.inflater = inflater;
                    params.context = context;
                    params.fieldType = (Settings.StartupField) fieldDefinitions.get(i);
                    params.value = (String) values.get(i);
                    params.error = (String) errors.get(i);
                    // `isFieldEnabled` reads `values`, so `values` must be filled before this loop
                    // runs.
                    params.visible = isFieldEnabled(i);
                    params.mode = 2;
                    params.callback = new CustomerTypeEditor(this, i);
                    params.labelHolder = callback;
                } else {
                    params.parent = container;
                    params.inflater = inflater;
                    params.context = context;
                    params.fieldType = (Settings.StartupField) fieldDefinitions.get(i);
                    params.value = (String) values.get(i);
                    params.error = (String) errors.get(i);
                    params.visible = isFieldEnabled(i);
                    params.mode = 1;
                    params.callback = new CustomerTypeEditor(this, i);
                    params.labelHolder = callback;
                }

                SimpleFormField field = new SimpleFormField(params);

                if (fieldViews == null) {
                    fieldViews = new ArrayList();
                }
                fieldViews.add(field);

            } else {
                Settings.StartupField field = (Settings.StartupField) fieldDefinitions.get(i);

                int imeOptions;
                // The IME action depends on the next field. Before a text field it is Next; before
                // a picker-like field or on the last field it is Done. For example, in [EMAIL,
                // PASSWORD, COUNTRY], EMAIL gets Next and PASSWORD gets Done.
                if (i != fieldDefinitions.size() - 1) {
                    switch (((Settings.StartupField) fieldDefinitions.get(i + 1)).getFieldType()) {
                        case CUSTOMERTYPE:
                        case COUNTRY:
                        case REGION:
                        case DATE:
                        case GENDER:
                            imeOptions = EditorInfo.IME_ACTION_DONE;
                            break;
                        // Default: "Next" moves focus to the next field
                        default:
                            imeOptions = EditorInfo.IME_ACTION_NEXT;
                            break;
                    }
                } else {
                    // Last field: "Done" closes the keyboard
                    imeOptions = EditorInfo.IME_ACTION_DONE;
                }

                // Wire up the value and error
                String value = (String) values.get(i);
                String error = (String) errors.get(i);
                boolean isVisible = isFieldEnabled(i);
                int screenType = formMode;

                // The index passed here ties this field's editor to its slot in `values`.
                CountryEditor countryFocusListener = new CountryEditor(this, i);

                WatchedFormField watchedField = new WatchedFormField(container, inflater, context, field, value,
                        error, isVisible, countryFocusListener, callback);

                // Inflate the field layout and attach it to the container
                ConstraintLayout wrapper = (ConstraintLayout)
                        inflater.inflate(R.layout.field_edittext, container, false);
                watchedField.root = wrapper;

                if (wrapper != null) {
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) wrapper.getLayoutParams();
                    // Only the top margin is replaced, using a dimension resource; the left, right
                    // and bottom margins keep the layout's values.
                    int topMarginPx = (int) context.getResources()
                            .getDimension(R.dimen.loyaltypoints_margin_left);
                    params.setMargins(params.leftMargin, topMarginPx, params.rightMargin, params.bottomMargin);
                    watchedField.root.setLayoutParams(params);
                    // Fields are added in definition order, so on-screen order matches list order.
                    container.addView(watchedField.root);
                }

                if (watchedField.root != null) {

                    watchedField.holder = watchedField.root.findViewById(R.id.ctl_holder);

                    watchedField.titleTextView = watchedField.root.findViewById(R.id.textedit_title);
                    watchedField.hintTextView = (TextView) watchedField.root.findViewById(R.id.error_textView);
                    watchedField.extraValueEditText = watchedField.root.findViewById(R.id.textedit_extra_value);

                    watchedField.titleTextView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
                    watchedField.hintTextView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                    watchedField.extraValueEditText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

                    watchedField.titleTextView.setText(((Settings.StartupField) field).getName());
                    // The requirements hint shows only in form mode 2 and only for PASSWORD
                    // fields; everywhere else it is removed from layout.
                    if (screenType != 2
                            || ((Settings.StartupField) field).getFieldType() != Settings.StartupField.FieldType.PASSWORD) {
                        watchedField.hintTextView.setVisibility(View.GONE);
                    } else {
                        watchedField.hintTextView.setText(StringResources.get(R.string.s505_requirements));
                        watchedField.hintTextView.setVisibility(View.VISIBLE);
                        watchedField.hintTextView.setOnClickListener(new IndexedClickListener(5, watchedField));
                    }

                    // Turning off the view's own state saving means the text shown after
                    // recreation always comes from `value`, set a few lines below.
                    watchedField.extraValueEditText.setSaveEnabled(false);
                    TextView edit = watchedField.extraValueEditText;
                    int androidInputType;
                    // These are Android `InputType` values: 33 is text with email variation, 3 is
                    // phone, 129 is text with password variation, 2 is number, 1 is plain text and
                    // 0 is no keyboard input.
                    switch (((Settings.StartupField) field).getFieldType()) {
                        case EMAIL:
                            androidInputType = 33;
                            break;
                        case PHONENUMBER:
                            androidInputType = 3;
                            break;
                        case PASSWORD:
                            androidInputType = 129;
                            break;
                        case NUMBER:
                            androidInputType = 2;
                            break;
                        case TEXT:
                            androidInputType = 1;
                            break;
                        default:
                            androidInputType = 0;
                            break;
                    }
                    edit.setInputType(androidInputType);

                    watchedField.extraValueEditText.setImeOptions(imeOptions);
                    watchedField.extraValueEditText.setHint(((Settings.StartupField) field).getHint());
                    watchedField.extraValueEditText.setText(watchedField.value);
                    // A null error clears any error shown on the view.
                    watchedField.extraValueEditText.setError(watchedField.error);

                    watchedField.extraValueEditText.refresh();
                    // The watcher is attached after `setText`, so filling in the initial value
                    // does not pass through it.
                    watchedField.extraValueEditText.addTextChangedListener(
                            new SearchTextWatcher(5, watchedField));

                    // Country and region fields take no keyboard input and react to clicks instead
                    switch (((Settings.StartupField) field).getFieldType()) {
                        case REGION:
                        case COUNTRY:
                            watchedField.extraValueEditText.setFocusable(false);
                            watchedField.extraValueEditText.setFocusableInTouchMode(false);
                            watchedField.extraValueEditText.setCursorVisible(false);
                            watchedField.extraValueEditText.setKeyListener(null);
                            // Input type 0 here overrides the type set above, so country and
                            // region fields never open a keyboard.
                            watchedField.extraValueEditText.setInputType(0);
                            watchedField.extraValueEditText.setOnClickListener(
                                    new com.google.android.material.datepicker.k_2(2, watchedField));
                            break;
                    }

                    // The visibility worked out from the dependencies is applied only once the
                    // field is fully set up.
                    if (watchedField.visible) {
                        watchedField.show();
                    } else {
                        watchedField.hide();
                    }
                }

                if (this.fieldViews == null) {
                    this.fieldViews = new ArrayList();
                }
                this.fieldViews.add(watchedField);
            }
        }
    }

    // HELPERS

    public static ArrayList getLinkedFields(FormFieldManager manager, int i) {
        // Return the list of dependent field indices for field i, or empty list.
        if (manager.dependencies == null || manager.dependencies.isEmpty()) {
            return new ArrayList();
        }
        ArrayList result = (ArrayList) manager.dependencies.get(i);
        return result != null ? result : new ArrayList();
    }

    /**
     * Returns a one-entry map from the country index to a list holding the region index, or null
     * unless both types occur. When a type appears more than once, the last one wins. For example,
     * [TEXT, COUNTRY, REGION] gives {1: [2]}, and [TEXT, COUNTRY] gives null.
     */
    public static HashMap buildCountryRegionMap(ArrayList fields) {
        int countryIndex = -1;
        int regionIndex = -1;
        for (int j = 0; j < fields.size(); j++) {
            switch (((Settings.StartupField) fields.get(j)).getFieldType()) {
                case COUNTRY:
                    countryIndex = j;
                    break;
                case REGION:
                    regionIndex = j;
                    break;
            }
        }
        if (countryIndex != -1 && regionIndex != -1) {
            ArrayList<Integer> dependents = new ArrayList<Integer>();
            dependents.add(regionIndex);
            HashMap map = new HashMap();
            map.put(countryIndex, dependents);
            if (map.isEmpty()) return null;
            return map;
        }
        return null;
    }

    /**
     * Starts every slot as "" and fills defaults per field type, so the result always has one
     * string per field.
     */
    public static ArrayList buildDefaultValues(ArrayList fields) {
        ArrayList result = new ArrayList(Collections.nCopies(fields.size(), ""));

        for (int i = 0; i < fields.size(); i++) {
            switch (((Settings.StartupField) fields.get(i)).getFieldType()) {
                case CUSTOMERTYPE:
                    if (((Settings.StartupField) fields.get(i)).getDefaultValue() != null
                            && !((Settings.StartupField) fields.get(i)).getDefaultValue().trim().isEmpty()) {
                        // The trimmed default is compared exactly. " business " maps to the
                        // localized business label, while any other text, such as "Business",
                        // leaves "".
                        if (((Settings.StartupField) fields.get(i)).getDefaultValue().trim().equals("personal")) {
                            result.set(i, StringResources.get(R.string.s169_personal));
                            break;
                        } else if (((Settings.StartupField) fields.get(i)).getDefaultValue().trim().equals("business")) {
                            result.set(i, StringResources.get(R.string.s142_business));
                            break;
                        }
                    }
                    break;
                case COUNTRY:
                    // Uses the name of the first country flagged as default. If no country is
                    // flagged, the slot stays "".
                    Iterator iterator = AnalyticsTracker.getCountries().iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            Country country = (Country) iterator.next();
                            if (country.isDefaultCountry()) {
                                result.set(i, country.getName());
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    break;
                default:
                    // For all other types, a null default gives "" and any other default is stored
                    // trimmed.
                    if (((Settings.StartupField) fields.get(i)).getDefaultValue() == null) {
                        result.set(i, "");
                    } else {
                        result.set(i, ((Settings.StartupField) fields.get(i)).getDefaultValue().trim());
                    }
                    break;
            }
        }
        return result;
    }

    /**
     * Calls `reset` on every built field, in index order.
     */
    public final void bindAll() {
        if (this.fieldViews != null) {
            for (FormField field : (ArrayList<FormField>) this.fieldViews) {
                field.reset();
            }
        }
    }

    /**
     * Synchronized with `clearFields`, so a focus request cannot run against a list being emptied.
     * Positions past the end are ignored, and callers must pass a non-negative position.
     */
    public final synchronized void refreshField(int position) {
        if (this.fieldViews == null || position >= this.fieldViews.size()) {
            return;
        }
        ((FormField) this.fieldViews.get(position)).focus();
    }

    /**
     * Returns the value of the first field with the given type, or "" when no field has it.
     */
    public final String getValueByType(Settings.StartupField.FieldType fieldType) {
        for (int i = 0; i < fieldDefinitions.size(); i++) {
            if (((Settings.StartupField) fieldDefinitions.get(i)).getFieldType() == fieldType) {
                return (String) values.get(i);
            }
        }
        return "";
    }

    // SERIALIZATION

    /**
     * Serializes all shown field values to a JSON object keyed by the API field names.
     * Fields that are not shown are omitted.
     */
    public final JSONObject toJson() {
        JSONException e;
        JSONObject json = new JSONObject();
        // Each visible field produces one key; hidden fields are skipped and add nothing.
        if (this.fieldViews != null) {
            int i = 0;
            while (i < this.fieldViews.size()) {
                if (((FormField) this.fieldViews.get(i)).isShown()) {
                    try {
                        if (((FormField) this.fieldViews.get(i)).fieldModel.getFieldType()
                                == Settings.StartupField.FieldType.COUNTRY) {
                            // The country is stored by code, looked up from the trimmed display
                            // name. An unknown name puts null, which org.json treats as removing
                            // the key.
                            Country country = CountryLookup.findCountryByName(
                                    ((String) this.values.get(i)).trim());
                            String apiFieldName = ((FormField) this.fieldViews.get(i)).fieldModel.getApiFieldName();
                            json.put(apiFieldName, country != null ? country.getCode() : null);

                        } else if (((FormField) this.fieldViews.get(i)).fieldModel.getFieldType()
                                == Settings.StartupField.FieldType.REGION) {
                            String regionCode = CountryLookup.findRegionCodeByName(
                                    ((String) this.values.get(i)).trim());
                            json.put(((FormField) this.fieldViews.get(i)).fieldModel.getApiFieldName(), regionCode);

                        } else if (((FormField) this.fieldViews.get(i)).fieldModel.getFieldType()
                                == Settings.StartupField.FieldType.PASSWORD) {
                            String apiFieldName = ((FormField) this.fieldViews.get(i)).fieldModel.getApiFieldName();
                            // Only the password is sent without trimming, so leading and trailing
                            // spaces stay part of it.
                            json.put(apiFieldName, this.values.get(i));

                        } else if (((FormField) this.fieldViews.get(i)).fieldModel.getFieldType()
                                == Settings.StartupField.FieldType.GENDER) {
                            String apiFieldName = ((FormField) this.fieldViews.get(i)).fieldModel.getApiFieldName();
                            String genderValue = ((String) this.values.get(i)).trim();
                            String genderKey = null;
                            // Each gender option's localized label is compared to the value,
                            // ignoring case, and the first match gives the API value. With no
                            // match the key gets null and is dropped.
                            for (int genderLabel : EnumValues.values(2)) {
                                if (StringResources.get(ViewInflater.labelRes(genderLabel))
                                        .equalsIgnoreCase(genderValue)) {
                                    genderKey = ViewInflater.apiValue(genderLabel);
                                    break;
                                }
                            }
                            json.put(apiFieldName, genderKey);

                        } else {
                            String apiFieldName = ((FormField) this.fieldViews.get(i)).fieldModel.getApiFieldName();
                            json.put(apiFieldName, ((String) this.values.get(i)).trim());
                        }

                    } catch (JSONException jsonErr) {
                        // A failure on one field is reported and the loop continues, so the other
                        // fields are still written.
                        e = jsonErr;
                        CrashReporter.report(e);
                    }
                }
                i++;
            }
        }
        return json;
    }

    /**
     * A field is enabled when there is no dependency map, or when the field is itself a
     * controlling key.
     */
    public final boolean isFieldEnabled(int fieldIndex) {
        if (dependencies == null || dependencies.isEmpty() || dependencies.get(fieldIndex) != null) {
            return true;
        }
        for (Map.Entry<Integer, ArrayList<Integer>> entry
                : (Set<Map.Entry<Integer, ArrayList<Integer>>>) dependencies.entrySet()) {
            // The first dependency entry listing this index decides the result.
            if (entry.getValue().contains(fieldIndex)) {
                switch (((Settings.StartupField) fieldDefinitions.get(entry.getKey())).getFieldType()) {
                    case COUNTRY:
                        Country country = CountryLookup.findCountryByName(
                                ((String) values.get(entry.getKey())).trim());
                        // True only when the trimmed country name matches a known country that has
                        // regions; an unknown country or one without regions disables the
                        // dependent field.
                        return (country == null || !country.hasRegions() ? null : country) != null;
                    case CUSTOMERTYPE:
                        // A field that depends on customer type is enabled only when that value
                        // equals the business label, ignoring case.
                        return ((String) values.get(entry.getKey()))
                                .equalsIgnoreCase(
                                        StringResources.get(R.string.s142_business));
                }
            }
        }
        // Reached when no entry lists this index, or when the listing entry's key has some other
        // type.
        return true;
    }

    /**
     * Detaches every field view from its parent before emptying the list. `values` and `errors`
     * are left as they are.
     */
    public final synchronized void clearFields() {
        if (this.fieldViews == null) {
            return;
        }
        for (FormField field : (ArrayList<FormField>) this.fieldViews) {
            field.removeFromParent();
        }
        this.fieldViews.clear();
    }

    /**
     * Returns false when no fields were built. Otherwise it checks fields whose type passes the
     * filter, or all fields when the filter is null, and returns true only if none failed.
     */
    public final boolean validateFields(FieldTypeFilter filter) {
        if (this.fieldViews == null) {
            return false;
        }
        int invalidIndex = -1;
        // Walking from last to first means the last failure recorded is the lowest index. For
        // example, failures at 4 and 1 leave `invalidIndex` at 1, the topmost field on screen.
        for (int i = this.fieldViews.size() - 1; i >= 0; i--) {
            if (filter == null
                    || filter.contains(((FormField) this.fieldViews.get(i)).fieldModel.getFieldType())) {
                ((FormField) this.fieldViews.get(i)).setError(null, true);
                if (((FormField) this.fieldViews.get(i)).isShown()
                        && ((FormField) this.fieldViews.get(i)).fieldModel.getValidation().isRequired()) {
                    if (((FormField) this.fieldViews.get(i)).fieldModel.getFieldType()
                            == Settings.StartupField.FieldType.EMAIL) {
                        String emailValue = ((FormField) this.fieldViews.get(i)).value.trim();
                        // An invalid email skips the length and emptiness checks, so it shows only
                        // the format message.
                        if (!Patterns.EMAIL_ADDRESS.matcher(emailValue).matches()) {
                            ((FormField) this.fieldViews.get(i)).setError(
                                    StringResources.get(R.string.s528_email_in_incorrect_format), true);
                            invalidIndex = i;
                            continue;
                        }
                    }
                    // Passwords shorter than 6 characters fail, counted without trimming. A
                    // password of "abc" fails here and does not get the mandatory message.
                    if (((FormField) this.fieldViews.get(i)).fieldModel.getFieldType()
                            == Settings.StartupField.FieldType.PASSWORD
                            && ((FormField) this.fieldViews.get(i)).value.length() < 6) {
                        ((FormField) this.fieldViews.get(i)).setError(
                                StringResources.get(R.string.s550_passwords_need_to_be_atleast_6), true);
                        invalidIndex = i;
                    } else if (TextUtils.isEmpty(((FormField) this.fieldViews.get(i)).value.trim())) {
                        ((FormField) this.fieldViews.get(i)).setError(
                                StringResources.get(R.string.s533_fill_out_mandatory_fields), true);
                        invalidIndex = i;
                    }
                }
            }
        }
        // `invalidIndex` stays -1 only when no checked field failed.
        if (invalidIndex == -1) {
            return true;
        }
        if (this.listener != null) {
            this.listener.onSelected(invalidIndex);
        }
        return false;
    }
}
