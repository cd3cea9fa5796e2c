/*
 * Mutable HTTP message that keeps a body and headers in a TreeMap ordered by
 * CASE_INSENSITIVE_ORDER, so "Content-Type" and "content-type" name the same field. addHeader
 * replaces any earlier value, which keeps one value per name. getHeader returns "" for a missing
 * name.
 */
package net.jalvovia;

import java.util.Collections;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Holds the header fields, compared case-insensitively,
 * and the body of an HTTP message.
 */
public class HttpMessageImpl implements MutableHttpMessage {
  private byte[] body;
  private TreeMap<String, String> headers;

  {
    headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
  }

  @Override
  public void addHeader(String name, String value) {
    headers.put(name, value);
  }

  @Override
  public Iterator<String> getHeaderNames() {
    // Names come in case-insensitive sorted order, and the iterator cannot remove entries.
    return Collections.unmodifiableSet(headers.keySet()).iterator();
  }

  @Override
  public byte[] getBody() {
    return body;
  }

  @Override
  public boolean hasHeader(String name) {
    return headers.containsKey(name);
  }

  @Override
  public void setBody(byte[] body) {
    this.body = body;
  }

  @Override
  public String getHeader(String name) {
    String value = headers.get(name);
    return value == null ? "" : value;
  }
}
