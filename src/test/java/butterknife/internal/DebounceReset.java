package butterknife.internal;

/** Re-enables ButterKnife's click debouncer, whose re-enable post a paused looper may leave queued. */
public class DebounceReset {
    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
