/*
 * Holds eight ordered lists of CustomerFieldLayout entries, one per form, each entry pairing an
 * API field name with an entity string. Every list starts empty, and each getter returns the
 * stored list itself, so callers see this object's state and any changes they make alter it. The
 * entity becomes a Settings.StartupField.EntityType only when getEntity is called.
 */
package nl.garlatro.app.model.gson.startup.settings;

import java.io.Serializable;
import java.util.ArrayList;

import nl.garlatro.app.model.gson.startup.Settings;

/**
 * Which customer fields each form shows, in order ("customerfieldlayouts"). Each entry names a
 * field of Settings.getCustomerFields() by its API name and entity.
 */
public class CustomerFieldLayouts implements Serializable {

    /**
     * Initialised to an empty list, so a newly constructed object answers every getter with an
     * empty list instead of null.
     */
    private ArrayList<CustomerFieldLayout> register = new ArrayList<>();

    @f4.b_2("registerbusiness")
    private ArrayList<CustomerFieldLayout> registerBusiness = new ArrayList<>();

    private ArrayList<CustomerFieldLayout> edit = new ArrayList<>();

    @f4.b_2("editbusiness")
    private ArrayList<CustomerFieldLayout> editBusiness = new ArrayList<>();

    @f4.b_2("addressedit")
    private ArrayList<CustomerFieldLayout> addressEdit = new ArrayList<>();

    private ArrayList<CustomerFieldLayout> guest = new ArrayList<>();

    @f4.b_2("guestaddressedit")
    private ArrayList<CustomerFieldLayout> guestAddressEdit = new ArrayList<>();

    private ArrayList<CustomerFieldLayout> login = new ArrayList<>();

    public ArrayList<CustomerFieldLayout> getRegister() {
        return register;
    }

    public ArrayList<CustomerFieldLayout> getRegisterBusiness() {
        return registerBusiness;
    }

    public ArrayList<CustomerFieldLayout> getEdit() {
        return edit;
    }

    public ArrayList<CustomerFieldLayout> getEditBusiness() {
        return editBusiness;
    }

    public ArrayList<CustomerFieldLayout> getAddressEdit() {
        return addressEdit;
    }

    public ArrayList<CustomerFieldLayout> getGuest() {
        return guest;
    }

    public ArrayList<CustomerFieldLayout> getGuestAddressEdit() {
        return guestAddressEdit;
    }

    public ArrayList<CustomerFieldLayout> getLogin() {
        return login;
    }

    /**
     * One form position: the API field name and the entity of the field shown there.
     */
    public static class CustomerFieldLayout implements Serializable {
        @f4.b_2("apifieldname")
        private String apiFieldName;

        private String entity;

        public String getApiFieldName() {
            return apiFieldName;
        }

        /**
         * Converts the stored text through EntityType.of on every call, so the raw string is never
         * exposed. The result for unknown or null text depends on how that method handles it.
         */
        public Settings.StartupField.EntityType getEntity() {
            return Settings.StartupField.EntityType.of(entity);
        }
    }
}
