/*
 * Gives views the Picasso image loader held by the PictureRepository instance for this
 * application.
 */
package org.readium.r2.testapp.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.squareup.picasso.Picasso

import org.readium.r2.testapp.repositories.PictureRepository

class PictureViewModel(application: Application) : AndroidViewModel(application) {

    private val pictureRepository: PictureRepository =
        PictureRepository.getInstance(application)

    /**
     * Read through on each access rather than cached here.
     */
    val picasso: Picasso
        get() = pictureRepository.picasso

}
