package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.AppScriptInfo;

import java.io.Serializable;
import java.util.Map;

/**
 * The nav doc of the QR scanner screen (scanner_nav): the user's QR code and its image, whether
 * the QR tab comes first, the result to show on opening, and the app scripts run on a scan and
 * when the result sheet is dismissed.
 */
public class ScannerNavDoc extends NavDoc {
    private static final long serialVersionUID = 1L;

    protected String qr;
    // Named as ScannerAction writes them into the scanner nav it opens.
    @JsonProperty("qr_image_embed")
    protected String qrImageUrl;
    @JsonProperty("is_qr_code_first")
    protected boolean qrCodeFirst;
    protected Map<String, Object> initialContentToExpand;
    protected Actions actions = new Actions();

    public String getQr() {
        return qr;
    }

    public String getQrImageUrl() {
        return qrImageUrl;
    }

    public boolean isQrCodeFirst() {
        return qrCodeFirst;
    }

    public Map<String, Object> getInitialContentToExpand() {
        return initialContentToExpand;
    }

    public Actions getActions() {
        return actions;
    }

    /** The app scripts of a scan and of the result sheet's dismissal. */
    public static class Actions implements Serializable {
        private static final long serialVersionUID = 1L;

        protected AppScriptInfo scan;
        protected AppScriptInfo dismiss;

        public AppScriptInfo getScan() {
            return scan;
        }

        public AppScriptInfo getDismiss() {
            return dismiss;
        }
    }
}
