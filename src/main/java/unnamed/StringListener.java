/*
 * Combines AnalyticsSink and JsonEventListener and redeclares the inherited logMessage(String)
 * method.
 */
package unnamed;

public interface StringListener extends AnalyticsSink, JsonEventListener {
  @Override
  void logMessage(String message);
}
