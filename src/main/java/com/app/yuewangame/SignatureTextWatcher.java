/*
 * Text watcher on SignatureActivity that rewrites tvSignatureNum after each edit.
 */
package com.app.yuewangame;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the signature counter, e.g. "12/250", in step with the text.
 */
class SignatureTextWatcher implements TextWatcher {
    final SignatureActivity activity;

    SignatureTextWatcher(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 250 is only part of the label; nothing here stops the text from growing past it, so 260
        // characters shows 260/250.
        activity.tvSignatureNum.setText(s.length() + "/250");
    }
}
