/*
 * uploadImages runs every upload on an IO thread in the order given and delivers the addresses on
 * the main thread. Each upload is a blocking multipart POST of the file under the field name file.
 * If any one fails, the callback gets null and the addresses of the uploads already done are
 * dropped.
 */
package com.privavik.pwd.manager.util.upload

import com.google.gson.JsonParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.io.IOException

/**
 * Uploads images to the account server one by one and hands back their addresses, in order.
 */
class ImageUploader private constructor() {
    private val client = OkHttpClient()

    fun uploadImages(paths: List<String>, callback: UploadCallback<List<String>>) {
        Observable.fromCallable { paths.map { upload(File(it)) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback.onResult(it) }, { callback.onResult(null) })
    }

    private fun upload(file: File): String {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, file.asRequestBody("image/*".toMediaType()))
            .build()
        // The path is appended straight to RxHttp's base URL, the one App sets at start, so that
        // URL has to end with a slash.
        val request = Request.Builder().url(RxHttp.getBaseUrl() + "api/uploadImage").post(body).build()
        client.newCall(request).execute().use { response ->
            val json = JsonParser.parseString(response.body!!.string()).asJsonObject
            // A code other than 200 becomes an IOException carrying the server's msg; it stops the
            // map and the callback gets null.
            if (json.get("code").asInt != 200) throw IOException(json.get("msg").asString)
            return json.get("obj").asString
        }
    }

    companion object {
        private val instance = ImageUploader()

        @JvmStatic
        fun getInstance(): ImageUploader = instance
    }
}
