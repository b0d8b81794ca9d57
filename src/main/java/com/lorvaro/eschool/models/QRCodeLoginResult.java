/*
 * Holds a QR code login status string and a bearer token model.
 */
package com.lorvaro.eschool.models;

public class QRCodeLoginResult {
  public String Status;
  public BearerTokenModel BearerToken;
}
