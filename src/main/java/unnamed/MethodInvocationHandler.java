/*
 * Handles a process-text method call and answers through MethodResult.
 */
package unnamed;

public interface MethodInvocationHandler {
  void handleProcessText(MethodInvocation methodCall, MethodResult reply);
}
