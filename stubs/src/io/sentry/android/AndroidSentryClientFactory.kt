// Stand-in for io.sentry.android.AndroidSentryClientFactory of the Sentry 1.x Android client (see
// io/sentry/Sentry.kt): only the members the app calls.
package io.sentry.android

import android.content.Context
import io.sentry.SentryClientFactory

class AndroidSentryClientFactory(val context: Context) : SentryClientFactory()
