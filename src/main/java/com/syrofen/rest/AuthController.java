package com.syrofen.rest;

/** Platform address the SDKs register devices with until a host lookup gives another one. */
public class AuthController {
    public static final String AUTH_URL = "https://secureservice.backend.example/MasterService/syrofen";
}
