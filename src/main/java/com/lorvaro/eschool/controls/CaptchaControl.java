/*
 * Shows a captcha image with a text field, and exposes the typed answer and the server session
 * data as two-way data-binding attributes. A tap on the enabled control starts a background fetch
 * from CaptchaManager. The loading view, the image and the session data are then updated through
 * posts to the UI thread. The session data setter raises the listener that the
 * captchaSessionDataAttrChanged adapter installs, so binding learns of each new captcha. The
 * captcha attribute reports edits through a TextWatcher on the field. Both setters skip equal
 * values, which stops binding from looping when it writes back what it just read.
 */
package com.lorvaro.eschool.controls;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.InverseBindingAdapter;
import android.databinding.InverseBindingListener;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvaro.eschool.R;
import com.lorvaro.eschool.manager.CaptchaManager;
import com.lorvaro.eschool.models.viewmodels.SessionImageViewModel;
import com.lorvaro.eschool.utility.DataUriHelper;

import java.util.Objects;

public class CaptchaControl extends LinearLayout {

    public CaptchaControl(Context context) {

        super(context);
        init();
    }

    public CaptchaControl(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public CaptchaControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Set only by the captchaSessionDataAttrChanged adapter. Until then it is null, and session
     * changes notify nobody.
     */
    private Runnable onCaptchaSessionDataChanged;

    private String captchaSessionData;

    public String getCaptchaSessionData() {

        return captchaSessionData;
    }

    /**
     * Runs the listener on the caller's thread. updateCaptchaCore posts its call, so binding is
     * notified on the UI thread.
     */
    public void setCaptchaSessionData(String captchaSessionData) {

        // Objects.equals treats two nulls as equal, so clearing a value that is already null also
        // does nothing.
        if (Objects.equals(this.captchaSessionData, captchaSessionData)) {
            return;
        }

        this.captchaSessionData = captchaSessionData;

        if (onCaptchaSessionDataChanged != null) {
            onCaptchaSessionDataChanged.run();
        }
    }


    private EditText _elementCaptcha;

    private ImageView _elementCaptchaImage;

    private View _elementCaptchaLoading;

    /**
     * Shared by all three constructors. It inflates control_captcha into this view and caches the
     * three child views that the other methods use.
     */
    private void init() {

        inflate(getContext(), R.layout.control_captcha, this);

        _elementCaptcha = findViewById(R.id.elementCaptcha);
        _elementCaptchaImage = findViewById(R.id.elementCaptchaImage);
        _elementCaptchaLoading = findViewById(R.id.elementCaptchaLoading);

        // A disabled control ignores taps, so no fetch starts while the control is disabled.
        setOnClickListener(view -> {
            if (!isEnabled()) {
                return;
            }

            updateCaptcha();
        });

    }

    public String getCaptcha() {

        return _elementCaptcha.getText().toString();
    }

    /**
     * Comparing with the current text first means setText is not called when binding writes back
     * the value it just read. That keeps the TextWatcher from firing again and the cursor from
     * being reset.
     */
    public void setCaptcha(String captcha) {

        if (Objects.equals(_elementCaptcha.getText().toString(), captcha)) {
            return;
        }

        _elementCaptcha.setText(captcha);
    }


    public void updateCaptcha() {

        // 防止阻塞
        new Thread(this::updateCaptchaCore).start();
    }

    /**
     * Runs on the worker thread started by updateCaptcha. GetCaptchaData is called directly here,
     * and the loading view is shown before it and hidden after it through posts.
     */
    private void updateCaptchaCore() {

        _elementCaptchaLoading.post(() -> _elementCaptchaLoading.setVisibility(VISIBLE));

        SessionImageViewModel captchaData = CaptchaManager.getInstance().GetCaptchaData();

        _elementCaptchaLoading.post(() -> _elementCaptchaLoading.setVisibility(INVISIBLE));

        // On success the image is shown before the session data changes, both on the UI thread
        // where the binding reads them. On null only the error image is shown and the old session
        // data stays.
        if (captchaData != null) {
            setDataUriImage(captchaData.ImageDataUri);
            post(() -> setCaptchaSessionData(captchaData.SessionData));
        } else {
            _elementCaptchaImage.post(() -> _elementCaptchaImage.setImageResource(R.drawable.img_error));
        }
    }

    /**
     * Decoding happens off the UI thread and only the finished bitmap is posted. A decode failure
     * is printed and shows the error image, so the previous captcha is not left beside the new
     * session data.
     */
    private void setDataUriImage(String dataUri) {

        try {
            byte[] byteArray = DataUriHelper.GetBytes(dataUri);
            final Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            _elementCaptchaImage.post(() -> _elementCaptchaImage.setImageBitmap(bitmap));
        } catch (Exception ex) {
            ex.printStackTrace();
            _elementCaptchaImage.post(() -> _elementCaptchaImage.setImageResource(R.drawable.img_error));
        }
    }

    /**
     * Data binding calls this for the two-way captcha attribute; a null listener installs nothing.
     * afterTextChanged fires on every edit, whether the user typed it or setText made it, and each
     * one makes binding read getCaptcha.
     */
    @BindingAdapter("captchaAttrChanged")
    public static void setCaptchaChangedListener(CaptchaControl control, final InverseBindingListener listener) {

        if (listener == null) {
            return;
        }
        control._elementCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                listener.onChange();
            }


        });
    }

    @BindingAdapter("captcha")
    public static void setCaptcha(CaptchaControl control, String captcha) {

        control.setCaptcha(captcha);
    }


    @InverseBindingAdapter(attribute = "captcha")
    public static String getCaptcha(CaptchaControl control) {

        return control.getCaptcha();
    }


    @BindingAdapter("captchaSessionDataAttrChanged")
    public static void setCaptchaSessionDataChangedListener(CaptchaControl control, final InverseBindingListener listener) {

        if (listener == null) {
            return;
        }
        // Replaces any earlier listener, because the field holds only one.
        control.onCaptchaSessionDataChanged = new Runnable() {
            @Override
            public void run() {

                listener.onChange();
            }
        };
    }

    @BindingAdapter("captchaSessionData")
    public static void setCaptchaSessionData(CaptchaControl control, String captchaSessionData) {

        control.setCaptchaSessionData(captchaSessionData);
    }


    @InverseBindingAdapter(attribute = "captchaSessionData")
    public static String getCaptchaSessionData(CaptchaControl control) {

        return control.getCaptchaSessionData();
    }

}
