/*
 * A cancellation signal that records which FlowCollector asked a flow to stop early.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import app.flow.FlowCollector;

public final class AbortFlowException extends CancellationException {
   /**
    * Transient, so the collector is left out when the exception is serialized.
    */
   public final transient FlowCollector owner;

   public AbortFlowException(FlowCollector owner) {
      super("Flow was aborted, no more elements needed");
      this.owner = owner;
   }

   @Override
   public final Throwable fillInStackTrace() {
      // An empty trace replaces stack capture, so throwing this signal costs no stack walk.
      this.setStackTrace(new StackTraceElement[0]);
      return this;
   }
}
