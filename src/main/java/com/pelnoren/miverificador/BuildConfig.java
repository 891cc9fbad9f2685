package com.pelnoren.miverificador;

/**
 * Configuracion de compilacion generada para el modulo app.
 * El archivo permite identificar variante, identificadores de la app y version.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.pelnoren.miverificador";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 3;
    public static final String VERSION_NAME = "1.2.0";
}
