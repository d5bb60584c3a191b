/*
 * Resumes a suspended call: invokeSuspend stores the incoming value in result, marks state, and
 * re-enters Helpers.proceed with this frame, whose downstream and upstream fields it can read.
 */
package app.network;

import callbacks.Completion;

import continuations.ContinuationFrame;

import core.CallStage;

import pipeline.Sink;

import support.Helpers;

public final class SuspendContinuation extends ContinuationFrame {

    public Object result;
    public int state;
    public Sink downstream;
    public CallStage upstream;

    public SuspendContinuation(Completion completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the frame as resumed before re-entering the suspend function.
        this.state |= Integer.MIN_VALUE;
        return Helpers.proceed(null, this);
    }
}
