/*
 * Runs a Retrofit call synchronously and transforms its response body.
 */
package clean.data

import retrofit2.Call

inline fun <T: Any, U> Call<T>.unwrapCall(f: (T) -> U) = execute().body()?.let { f(it) }
