/*
 * Empty model delegate; the QR code page makes no requests.
 */
package com.weldatra.green.app.mybox.cash;

import com.weldatra.mvp.model.IModelDelegate;

public class CashQrCodeModel implements IModelDelegate {
}
