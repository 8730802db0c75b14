package app.crash

import app.instrument.CrashAnalyzer
import app.instrument.CrashReporter
import app.settings.ReportingSettings
import java.util.Collections
import java.util.WeakHashMap

/**
 * Records objects whose code has failed and, when reporting is enabled, reports the failure.
 */
object CrashGuard {

  /** Whether failures are recorded and reported at all. */
  var enabled: Boolean = false

  /**
   * Instances whose failure has already been routed through [handleThrowable]. Entries are not removed.
   *
   * Weak references are used so membership never keeps an object alive.
   */
  val guarded: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

  /**
   * Marks [subject] as failed and, if reporting is enabled, analyzes and saves a report for
   * [throwable].
   *
   * No-op while [enabled] is false.
   */
  @JvmStatic
  fun handleThrowable(throwable: Throwable?, subject: Any) {
    // While disabled, the subject is not recorded either, so isObjectCrashing stays false for it.
    if (!enabled) return
    // The subject is recorded before the reporting-settings check, so it counts as guarded even
    // when no report is saved.
    guarded.add(subject)
    if (ReportingSettings.isEnabled()) {
      CrashAnalyzer.analyze(throwable)
      CrashReporter(throwable, CrashReporter.JvmCrashKind.CrashShield, null).save()
    }
  }

  /**
   * WeakHashMap matches keys by equals and hashCode, so an equal object also counts as guarded.
   */
  @JvmStatic
  fun isObjectCrashing(subject: Any): Boolean = guarded.contains(subject)
}
