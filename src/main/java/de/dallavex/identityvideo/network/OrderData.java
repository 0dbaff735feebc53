/*
 * Describes one order's settings, built either from explicit values or from an order JSON object
 * plus a separately supplied longcode. The JSON constructor requires orderId, workflow, ref,
 * customer, customer.ide and a nested redirecturl object, and fills the boolean flags and mobile
 * number leniently. After construction, only longcode, purpose and the image-capture and OCR flags
 * can change.
 */
package de.dallavex.identityvideo.network;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order settings. It is Serializable so it can be passed between components. The SerializedName
 * values equal the keys the JSON constructor reads.
 */
public class OrderData implements Serializable {

    @SerializedName( "customer")
    private String customer;

    @SerializedName( "customer.ide" )
    private int customerIde;

    @SerializedName("imageCapture.eid")
    private boolean imageCaptureEid;

    /**
     * Stays true under the no-argument and explicit-value constructors. The JSON constructor
     * overwrites it with optBoolean, which gives false when the key is missing.
     */
    @SerializedName("imageCapture.video")
    private boolean imageCaptureVideo = true;

    /**
     * Has no SerializedName and is not read from the JSON; it comes from a constructor argument or
     * setLongcode.
     */
    private String longcode;

    @SerializedName( "ocr.eid")
    private boolean ocrEid;

    /**
     * Like imageCaptureVideo, this is true by default but false after the JSON constructor if
     * "ocr.video" is absent.
     */
    @SerializedName( "ocr.video")
    private boolean ocrVideo = true;

    @SerializedName( "orderId")
    private String orderId;

    /**
     * Set only through setPurpose; neither constructor assigns it, so it starts null.
     */
    private String purpose;

    @SerializedName( "redirecturl")
    private RedirectUrl redirectUrl;

    @SerializedName( "ref")
    private String ref;

    @SerializedName( "verifyMobileNumber.eid")
    private boolean verifyMobileNumberEid = false;

    @SerializedName( "mobile")
    private String mobileNumber;

    @SerializedName( "workflow")
    private String workflow;


    public OrderData() {
    }


    public String getCustomer() {
        return customer;
    }

    public int getCustomerIde() {
        return customerIde;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getImageCaptureEid() { return imageCaptureEid; }

    public Boolean getImageCaptureVideo() { return imageCaptureVideo; }

    public String getLongcode() { return longcode; }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurpose() {
        return purpose;
    }

    public RedirectUrl getRedirectUrl() {
        return redirectUrl;
    }

    public String getRef() {
        return ref;
    }

    public boolean getVerifyMobileNumberEid() {
        return verifyMobileNumberEid;
    }

    public String getWorkflow() { return workflow; }

    public boolean isOcrEid() {
        return ocrEid;
    }

    public boolean isOcrVideo() {
        return ocrVideo;
    }


    /**
     * The Boolean parameter is unboxed into a primitive field, so passing null throws
     * NullPointerException; setImageCaptureVideo behaves the same.
     */
    public void setImageCaptureEid(Boolean imageCaptureEid) { this.imageCaptureEid = imageCaptureEid; }

    public void setImageCaptureVideo(Boolean imageCaptureVideo) { this.imageCaptureVideo = imageCaptureVideo; }

    public void setLongcode(String longcode) {
        this.longcode = longcode;
    }

    public void setOcrEid(boolean ocrEid) {
        this.ocrEid = ocrEid;
    }

    public void setOcrVideo(boolean ocrVideo) { this.ocrVideo = ocrVideo; }

    public void setPurpose(String purpose) { this.purpose = purpose; }


    /**
     * Leaves the flags at their field defaults (image capture and OCR for video true, the eid
     * flags false), and leaves mobileNumber and purpose null.
     */
    public OrderData(String orderId, String workflow, String ref, String customer, int customerIde, RedirectUrl redirectUrl, String longcode) {
        this.orderId = orderId;
        this.workflow = workflow;
        this.ref = ref;
        this.customer = customer;
        this.customerIde = customerIde;
        this.redirectUrl = redirectUrl;
        this.longcode = longcode;
    }

    public OrderData(JSONObject jsonOrderData, String longcode) throws JSONException {
        this.orderId = jsonOrderData.getString( "orderId" );
        this.workflow = jsonOrderData.getString( "workflow" );
        this.ref = jsonOrderData.getString( "ref" );
        this.customer = jsonOrderData.getString( "customer" );
        // Throws unless customer.ide is present and convertible to an int.
        this.customerIde = jsonOrderData.getInt( "customer.ide" );
        // A missing redirecturl object, or one lacking success or fail, makes the whole
        // constructor throw.
        this.redirectUrl = new RedirectUrl( jsonOrderData.getJSONObject( "redirecturl" ) );
        this.imageCaptureEid = jsonOrderData.optBoolean("imageCapture.eid");
        this.imageCaptureVideo = jsonOrderData.optBoolean("imageCapture.video");
        this.ocrEid = jsonOrderData.optBoolean("ocr.eid");
        this.ocrVideo = jsonOrderData.optBoolean("ocr.video");
        this.longcode = longcode;
        this.verifyMobileNumberEid = jsonOrderData.optBoolean("verifyMobileNumber.eid");
        // optString returns "" rather than null when mobile is absent, whereas the explicit-value
        // constructor leaves mobileNumber null.
        this.mobileNumber = jsonOrderData.optString("mobile");
    }


}
