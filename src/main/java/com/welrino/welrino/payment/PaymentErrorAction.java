/*
 * Adapts ProcessingPaymentActivity.onItineraryError to an RxJava Action1, and the payment
 * callbacks also call it directly with a RetrofitError.
 */
package com.welrino.welrino.payment;

final class PaymentErrorAction implements rx.functions.Action1 {

    private final ProcessingPaymentActivity activity;

    private PaymentErrorAction(ProcessingPaymentActivity activity) {
        this.activity = activity;
    }

    public static rx.functions.Action1 create(ProcessingPaymentActivity activity) {
        return new PaymentErrorAction(activity);
    }

    @Override
    public void call(Object cause) {
        // The raw Action1 receives Object, so an argument that is not a Throwable fails this cast
        // with ClassCastException.
        activity.onItineraryError((Throwable) cause);
    }
}
