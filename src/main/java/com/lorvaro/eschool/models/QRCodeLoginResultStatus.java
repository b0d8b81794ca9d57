/*
 * Enumerates three QR code login outcomes: invalid, expired and authorized.
 */
package com.lorvaro.eschool.models;

public enum QRCodeLoginResultStatus {
  Invalid,
  Expired,
  Authorized
}
