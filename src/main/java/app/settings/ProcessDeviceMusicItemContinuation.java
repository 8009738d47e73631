package app.settings;

import app.startup.ContentData;

public final class ProcessDeviceMusicItemContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final SoundViewModel outer;
    public SoundViewModel repository;
    public ContentData cachedSession;
    public Object result;
    public int label;

    public ProcessDeviceMusicItemContinuation(SoundViewModel shareViewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        // Set once and never changed, so every resume calls back into the same view model.
        this.outer = shareViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits, e.g. label 2 becomes 0x80000002, before
        // re-entering processDeviceMusicItem.
        label |= Integer.MIN_VALUE;
        // The view model goes as the second argument here; this frame carries the raised label
        // into processDeviceMusicItem.
        return SoundViewModel.processDeviceMusicItem(null, outer, this);
    }
}
