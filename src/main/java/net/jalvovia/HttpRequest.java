/*
 * Request message whose target starts as "*" and can be replaced by any non-null string; null is
 * rejected with IllegalArgumentException.
 */
package net.jalvovia;

public class HttpRequest extends HttpMessageImpl implements MutableHttpRequest {
  private String target;

  {
    target = "*";
  }

  @Override
  public void setTarget(String target) {
    if (target == null) {
      throw new IllegalArgumentException("http resource descriptor must not be null");
    }
    this.target = target;
  }

  @Override
  public String getTarget() {
    return target;
  }
}
