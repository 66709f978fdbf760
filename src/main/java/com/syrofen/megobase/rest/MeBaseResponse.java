package com.syrofen.megobase.rest;

/** Answer of a platform request, with the request code it was made with (as the shop's Response). */
public interface MeBaseResponse extends com.syrofen.megopublish.socket.Response {
}
