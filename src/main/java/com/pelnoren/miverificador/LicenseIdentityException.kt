/*
 * Thrown when the license identity must be recovered through the administrator.
 */
package com.pelnoren.miverificador

class LicenseIdentityException : IllegalStateException("Se requiere recuperar la identidad con el administrador")
