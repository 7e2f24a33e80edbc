package com.welrino.welrino.intro;

/**
 * Interface for loading statuses
 */
public interface LoadingView {
    /**
     * The flag decides whether progress shows; hideProgress hides it without an argument.
     */
    void setProgressVisible(boolean value);

    void hideProgress();
}
