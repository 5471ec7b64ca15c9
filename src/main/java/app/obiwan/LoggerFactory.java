/*
 * Supplies new DefaultLogger instances, each built with a reference back to this factory.
 */
package app.obiwan;

public class LoggerFactory implements app.log3.LoggerFactory {
  @Override
  public app.log3.Logger createLogger() {
    return new com.kwai.logger.DefaultLogger(this, "");
  }
}
