package com.prirero.android.models;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The activation (login) configuration of the app: the activation pages the landing screen
 * offers, their texts and form fields, the footers and the translations (i18n) the texts are
 * looked up in. Read by Jackson from the server's login config or the bundled fallback
 * (ActivationHelper), with the app's snake_case naming.
 */
public class ActivationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<ActivationType> pages;
    public Map<String, Object> i18n;
    public Footer leftFooter;
    public Footer rightFooter;
    public boolean showFoss;
    public boolean universalAppMode;
    public boolean publicApp;
    public String publicAppUrl;

    /** The kinds of activation page; id is the page's type in the config. */
    public enum Type {
        Standard("standard"),
        StandardPlus("standard_plus"),
        AccountLogin("account_login"),
        PublicLogin("public_login"),
        ThirdPartyLogin("third_party_login"),
        Sso("sso");

        public final String id;

        Type(String id) {
            this.id = id;
        }
    }

    /**
     * One activation page (a way to activate an event): its type and the keys of its texts, each
     * translated through i18n (a null key falls back to the screen's default key).
     */
    public static class ActivationType implements Serializable {
        private static final long serialVersionUID = 1L;

        public String type;
        public String title;
        public String text;
        public String hint;
        public String placeholder;
        public String endpoint;
        public String activationButtonTitle;
        public String activationListTitle;
        public String continueLabel;
        public String noticesHtml;
        public boolean requireLegalConsent;
        public Boolean hideLegals;
        public String paxField;
        public String emailPlaceholder;
        public String emailDescription;
        public String emailFormCreateTitle;
        public String emailFormUpdateTitle;
        public String passwordPlaceholder;
        public String passwordLabel;
        public String confirmPasswordLabel;
        public String hintPasswordKey;
        public String forgottenPasswordLabel;
        public String loginButtonTitle;
        public String manualLogin;
        public String magicLinkTitle;
        public String accountLoginWrongPassword;
        public String confirmationTitle;
        public String confirmationText;
        public String confirmationSecondaryText;
        public String confirmationSecondaryButtonTitle;
        public String confirmationOpenEmailButton;
        public String signUpButtonTitle;
        public String signUpConfirmationTitle;
        public String signUpConfirmationText;
        public String signUpConfirmationSecondaryText;
        public String signUpConfirmationSecondaryButtonTitle;
        public String signUpConfirmationOpenEmailButton;
        public String passwordResetConfirmationTitle;
        public String passwordResetConfirmationText;
        public String passwordResetConfirmationSecondaryText;
        public String passwordResetConfirmationSecondaryButtonTitle;
        public String passwordResetConfirmationOpenEmailButton;
        /** The page's form fields by name (public login). */
        public Map<String, Field> form;
    }

    /** A form field of an activation page; fields are shown in their order. */
    public static class Field implements Serializable, Comparable<Field> {
        private static final long serialVersionUID = 1L;

        public String type;
        public String label;
        public String placeholder;
        public boolean optional;
        public int order;
        /** The choices of a select field. */
        public List<Value> values;

        @Override
        public int compareTo(Field other) {
            return Integer.compare(order, other.order);
        }

        public enum FieldType {
            Text, Email, Password, Number, Select;

            /** The field type of a config type string; an unknown or missing one is Text. */
            public static FieldType fromString(String type) {
                if (type != null) {
                    for (FieldType value : values()) {
                        if (value.name().toLowerCase(Locale.ROOT).equals(type.toLowerCase(Locale.ROOT))) {
                            return value;
                        }
                    }
                }
                return Text;
            }
        }
    }

    /** A choice of a select field: the text shown and the identifier sent. */
    public static class Value implements Serializable {
        private static final long serialVersionUID = 1L;

        public String identifier;
        public String text;
    }

    /** A footer link of the landing screen: its title key and whether it opens a mail or a page. */
    public static class Footer implements Serializable {
        private static final long serialVersionUID = 1L;

        public String title;
        public String type;
        /** The footer's address: an e-mail address for an e-mail footer, else a web page. */
        public String url;

        public FooterType getType() {
            return "email".equalsIgnoreCase(type) ? FooterType.Email : FooterType.Url;
        }

        public enum FooterType {
            Email, Url
        }
    }
}
