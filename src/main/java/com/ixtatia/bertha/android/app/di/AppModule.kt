/*
 * Binds values that exist only once the process is running: the Application under two types, the
 * optional leak watcher, the platform SDK level and a few system and library services. The
 * Application and Context bindings return the same object, so anything that asks for Context gets
 * the application, never an activity.
 */
package com.ixtatia.bertha.android.app.di

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import com.ixtatia.bertha.android.lib.android.AndroidPermissionChecker
import com.ixtatia.bertha.android.lib.android.PermissionChecker
import com.ixtatia.bertha.android.lib.urlshortener.UrlShortener
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.squareup.leakcanary.RefWatcher
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The application-wide objects that only the running app can hand over: the Application itself
 * and the LeakCanary watcher installed before the graph is built.
 */
@Module
class AppModule(
    private val app: Application,
    private val refWatcher: RefWatcher?
) {

    @Provides
    @Singleton
    fun app(): Application = app

    @Provides
    @Singleton
    fun context(): Context = app

    @Provides
    @Singleton
    fun refWatcher(): Optional<RefWatcher> = refWatcher.toOptional()

    @Provides
    @SdkInt
    fun sdkInt(): Int = Build.VERSION.SDK_INT

    /**
     * Unscoped, so each request repeats the getSystemService lookup.
     */
    @Provides
    fun clipboardManager(context: Context): ClipboardManager =
        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @Provides
    @Singleton
    fun permissionChecker(androidPermissionChecker: AndroidPermissionChecker): PermissionChecker =
        androidPermissionChecker

    @Provides
    @Singleton
    fun urlShortener(): UrlShortener = UrlShortener()
}
