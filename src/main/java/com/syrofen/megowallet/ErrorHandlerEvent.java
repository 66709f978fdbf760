package com.syrofen.megowallet;

/** The wallet's event labels and reporting: the same as the payment screens' ErrorHandlerEvent. */
public class ErrorHandlerEvent extends com.payu.payuui.event.ErrorHandlerEvent {
}
