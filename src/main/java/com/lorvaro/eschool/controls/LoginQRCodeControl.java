package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.manager.QRCodeManager;
import com.lorvaro.eschool.models.viewmodels.SessionImageViewModel;
import com.lorvaro.eschool.utility.DataUriHelper;

import java.util.Objects;

/**
 * Shows a login QR code from QRCodeManager and exposes its session data for two-way binding
 * through app:QRCodeSessionData. Tapping the control, when enabled, fetches a new code.
 */
public class LoginQRCodeControl extends LinearLayout {

    private String QRCodeSessionData;
    private Runnable onQRCodeSessionDataChanged;

    private ImageView elementQRCodeImage;
    private View elementQRCodeLoading;
    private volatile boolean enableUpdateQRCode = true;

    public LoginQRCodeControl(Context context) {
        super(context);
        init();
    }

    public LoginQRCodeControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoginQRCodeControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialize the component.
     */
    private void init() {
        inflate(this.getContext(), R.layout.control_qrcode, this);
        elementQRCodeImage = findViewById(R.id.elementQRCodeImage);
        elementQRCodeLoading = findViewById(R.id.elementQRCodeLoading);
        this.setOnClickListener(v -> {
            if (! this.isEnabled()) {
                return;
            }

            updateQRCodeAsync();
        });
    }

    /**
     * Get the QRCodeSessionData property.
     * @return The QRCodeSessionData property.
     */
    public String getQRCodeSessionData() {
        return this.QRCodeSessionData;
    }

    /**
     * Set the QRCodeSessionData property.
     * @param QRCodeSessionData The QRCodeSessionData property.
     */
    public void setQRCodeSessionData(String QRCodeSessionData) {
        // Ends the two-way binding loop. The change callback makes the binding read the value back
        // and set it again, and that call returns here. Setting an equal value, including null
        // over null, raises no callback.
        if (Objects.equals(this.QRCodeSessionData, QRCodeSessionData)) {
            return;
        }

        this.QRCodeSessionData = QRCodeSessionData;

        Runnable onQRCodeSessionDataChanged = this.onQRCodeSessionDataChanged;
        if (onQRCodeSessionDataChanged != null) {
            onQRCodeSessionDataChanged.run();
        }
    }

    /**
     * Update the QR code image and set the QRCodeSessionData property asynchronously.
     */
    public void updateQRCodeAsync() {
        // enableUpdateQRCode is false while a fetch runs, so taps during it start no second
        // thread. It is cleared here, on the tapping thread, before the fetch thread starts.
        if (! this.enableUpdateQRCode) {
            return;
        }
        this.enableUpdateQRCode = false;

        new Thread(this::updateQRCode).start();
    }

    /**
     * Update the QR code image and set the QRCodeSessionData property.
     */
    private void updateQRCode() {
        // Runs on a worker thread, so every view change is posted to the view. A null result shows
        // img_error and leaves the session data unchanged.
        this.enableUpdateQRCode = false;
        this.elementQRCodeLoading.post(() -> this.elementQRCodeLoading.setVisibility(View.VISIBLE));
        SessionImageViewModel sessionImageViewModel = QRCodeManager.getInstance().GetQRCodeData();
        this.elementQRCodeLoading.post(() -> this.elementQRCodeLoading.setVisibility(View.INVISIBLE));
        if (sessionImageViewModel != null) {
            setDataUriImage(sessionImageViewModel.ImageDataUri);
            setQRCodeSessionData(sessionImageViewModel.SessionData);
        } else {
            this.elementQRCodeImage.post(() -> this.elementQRCodeImage.setImageResource(R.drawable.img_error));
        }

        this.enableUpdateQRCode = true;
    }

    /**
     * Set the content of the image control by data URI.
     * @param dataUri The data URI.
     */
    private void setDataUriImage(String dataUri) {
        // Any failure reading or decoding the data URI is logged and shows img_error, so the
        // previous code is not left beside the new session data.
        try {
            byte[] bytes = DataUriHelper.GetBytes(dataUri);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            this.elementQRCodeImage.post(() -> this.elementQRCodeImage.setImageBitmap(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
            this.elementQRCodeImage.post(() -> this.elementQRCodeImage.setImageResource(R.drawable.img_error));
        }
    }

    /**
     * Set the QRCodeSessionDataChangedListener listener.
     * @param control The LoginQRCodeControl instance.
     * @param listener The InverseBindingListener instance.
     */
    @BindingAdapter(value = { "app:QRCodeSessionDataChanged" })
    public static void setQRCodeSessionDataChangedListener(LoginQRCodeControl control, final InverseBindingListener listener) {
        // A null listener leaves any existing callback in place.
        if (listener == null) {
            return;
        }

        control.onQRCodeSessionDataChanged = () -> listener.onChange();
    }

    /**
     * Set the QRCodeSessionData property.
     * @param control The LoginQRCodeControl instance.
     * @param QRCodeSessionData The QRCodeSessionData property.
     */
    @BindingAdapter(value = { "app:QRCodeSessionData" })
    public static void setQRCodeSessionData(LoginQRCodeControl control, String QRCodeSessionData) {
        control.setQRCodeSessionData(QRCodeSessionData);
    }

    /**
     * Get the QRCodeSessionData property.
     * @param control The LoginQRCodeControl instance.
     * @return The QRCodeSessionData property.
     */
    @InverseBindingAdapter(attribute = "app:QRCodeSessionData", event = "app:QRCodeSessionDataChanged")
    public static String getQRCodeSessionData(LoginQRCodeControl control) {
        return control.getQRCodeSessionData();
    }
}
