package com.welrino.welrino.analytics;

/**
 * Std range of values for analytics property SelectionType
 */
public enum SelectionType {
        /**
         * The labels, not the constant names, are sent as the Selection property.
         */
        FairFlyestimate("WelriNo estimate"),
        Nonrefundable("Non refundable"),
        Other("Other");

        public String label;

        SelectionType(String label) {
            this.label = label;
    }
}
