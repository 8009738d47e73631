package webview.page;

public final class WebStateFactory {

    /**
     * Constructs a new {@link WebState} instance.
     *
     * <p>This method is used to create an instance of {@link WebState}
     * with arguments.</p>
     */
    public final WebState make(boolean flag) {
        // Passes null as the second argument, so only the flag varies between instances made here.
        return new WebState(flag, null);
    }
}
