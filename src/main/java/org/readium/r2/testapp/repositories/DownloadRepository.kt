/*
 * Declares an empty repository type that has no members or behaviour.
 */
package org.readium.r2.testapp.repositories

class DownloadRepository
