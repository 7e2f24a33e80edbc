/*
 * TextWatcher on CancellationFeeDialog's fee field; only afterTextChanged acts, reading
 * feeInputLayout from the dialog on each call, so that layout must exist before the first edit,
 * and every edit clears the error whether the fee is valid or not.
 */
package com.welrino.welrino.views;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Clears the fee error once the user types.
 */
class CancellationFeeTextWatcher implements TextWatcher {
    final CancellationFeeDialog owner;

    CancellationFeeTextWatcher(CancellationFeeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.feeInputLayout.setError(null);
        owner.feeInputLayout.setErrorEnabled(false);
    }
}
