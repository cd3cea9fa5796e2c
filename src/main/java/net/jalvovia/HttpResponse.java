/*
 * Response message that stores a status code and reason phrase as plain fields with no checks;
 * until they are set, the code is 0 and the phrase is null.
 */
package net.jalvovia;

public class HttpResponse extends HttpMessageImpl implements MutableHttpResponse {
  private short statusCode;
  private String reasonPhrase;

  @Override
  public short getStatusCode() {
    return statusCode;
  }

  @Override
  public String getReasonPhrase() {
    return reasonPhrase;
  }

  @Override
  public void setStatusCode(short number) {
    this.statusCode = number;
  }

  @Override
  public void setReasonPhrase(String reasonPhrase) {
    this.reasonPhrase = reasonPhrase;
  }
}
