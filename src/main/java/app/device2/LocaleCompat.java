/*
 * Static one-line wrappers over Optional, LocaleList and CompletableFuture calls.
 */
package app.device2;

import android.os.LocaleList;

import retrofit2.HttpException;

import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public abstract class LocaleCompat {
    public static Object unwrapOptional(Optional optional) {
        Object orElse;
        // Returns null when the Optional is empty.
        orElse = optional.orElse(null);
        return orElse;
    }

    public static Locale firstLocale(LocaleList localeList) {
        Locale locale;
        // Index 0 is the first, most preferred locale in the list.
        locale = localeList.get(0);
        return locale;
    }

    public static void failFuture(CompletableFuture completableFuture, HttpException completionError) {
        // Waiting callers get the HTTP error wrapped in an ExecutionException; the call has no
        // effect if the future has already completed.
        completableFuture.completeExceptionally(completionError);
    }

    public static void completeFuture(CompletableFuture completableFuture, Object result) {
        completableFuture.complete(result);
    }

    public static void failWithError(CompletableFuture completableFuture, Throwable error) {
        completableFuture.completeExceptionally(error);
    }

    public static boolean isSameLocale(Object other, LocaleList localeList) {
        // Relies on LocaleList.equals, so other must be a LocaleList holding the same locales in
        // the same order.
        return localeList.equals(other);
    }
}
