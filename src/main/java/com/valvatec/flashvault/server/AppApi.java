/*
 * Retrofit API that POSTs to ads.php under API_URL and emits the parsed AdDetails through an
 * RxJava Observable.
 */
package com.valvatec.flashvault.server;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface AppApi {

    String API_URL = "https://backend.example/vault/";


    @POST("ads.php")
    Observable<AdDetails> getAdDetails();


}
