package com.telriro.premiumhelper.util

/**
 * The outcome of a library call: a value or the exception that stopped it.
 */
sealed class PHResult<out T> {
    data class Success<out T>(val value: T) : PHResult<T>()

    /**
     * Nothing as the type lets a single Failure stand for any PHResult<T>.
     */
    data class Failure(val error: Exception) : PHResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    /**
     * Null on Failure and also on a Success that holds null.
     */
    fun getOrNull(): T? = (this as? Success)?.value

    fun exceptionOrNull(): Throwable? = (this as? Failure)?.error

    /**
     * Returns the same result so calls chain, for example r.doOnSuccess { }.doOnFailure { }.
     */
    inline fun doOnSuccess(block: (T) -> Unit): PHResult<T> {
        if (this is Success) block(value)
        return this
    }

    inline fun doOnFailure(block: (Exception) -> Unit): PHResult<T> {
        if (this is Failure) block(error)
        return this
    }
}
