// Stand-in for the Readium toolkit, written from the app's calls.
package org.readium.r2.shared.publication.services

import org.readium.r2.shared.UserException
import org.readium.r2.shared.publication.Publication

/** True when a content protection recognised the publication but did not unlock it. */
val Publication.isRestricted: Boolean get() = restriction != null

/** Why the publication is restricted, or null. */
val Publication.protectionError: UserException? get() = restriction
