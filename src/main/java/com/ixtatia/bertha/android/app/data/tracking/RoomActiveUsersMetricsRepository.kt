/*
 * Implements the metrics library's active-user repository on Room, storing each
 * ActiveUsersSyncStatus as one ActiveUsersMetricsDTO row keyed by the event's countBy. Writes are
 * wrapped in Completable.fromCallable, so the DAO runs only when the result is subscribed. Every
 * returned stream is passed through subscribeOnIfExists with the optional database scheduler.
 * Reads map each row back through its eventType to a daily, weekly or monthly event whose date is
 * rebuilt from epoch millis.
 */
package com.ixtatia.bertha.android.app.data.tracking

import com.ixtatia.bertha.android.app.data.db.DbScheduler
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsType.dau
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsType.mau
import com.ixtatia.bertha.android.app.data.tracking.ActiveUsersMetricsType.wau
import com.ixtatia.bertha.android.lib.extensions.subscribeOnIfExists
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetrics
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersMetricsRepository
import com.ixtatia.bertha.android.lib.metricsservice.data.ActiveUsersSyncStatus
import com.ixtatia.bertha.android.lib.metricsservice.data.MetricsEventDetails
import com.gojuno.koptional.Optional
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId

class RoomActiveUsersMetricsRepository @Inject constructor(
    private val metricsDao: ActiveUsersMetricsDao,
    @DbScheduler dbScheduler: Optional<Scheduler>
) : ActiveUsersMetricsRepository {

    private val dbScheduler: Optional<Scheduler> = dbScheduler

    /**
     * The DTO is built when save is called, but the insert runs on subscription; with the DAO's
     * abort strategy a countBy already stored makes the Completable fail, and hasEvent tells
     * whether the key is taken.
     */
    override fun save(eventStatus: ActiveUsersSyncStatus): Completable {
        val dto = toActiveUsersMetricsDTO(eventStatus)

        val completable = Completable.fromCallable {
            metricsDao.insertMetricsEvent(dto)
        }
        return completable.subscribeOnIfExists(dbScheduler)
    }

    /**
     * Unlike save, the DTO is built inside the callable; Room matches the row by countBy, so only
     * an existing key is changed.
     */
    override fun update(eventStatus: ActiveUsersSyncStatus): Completable {
        val completable = Completable.fromCallable {
            metricsDao.updateEvent(toActiveUsersMetricsDTO(eventStatus))
        }
        return completable.subscribeOnIfExists(dbScheduler)
    }

    /**
     * Room already returns a lazy Single here, so no fromCallable wrapper is needed.
     */
    override fun hasEvent(event: ActiveUsersMetrics): Single<Boolean> {
        return metricsDao.hasEvent(event.countBy())
            .subscribeOnIfExists(dbScheduler)
    }

    override fun delete(event: ActiveUsersMetrics): Completable {
        val completable = Completable.fromCallable {
            metricsDao.delete(event.countBy())
        }
        return completable.subscribeOnIfExists(dbScheduler)
    }

    override fun unsyncedEvents(): Single<List<ActiveUsersSyncStatus>> {
        return metricsDao.unsyncedEvents()
            .map { list -> list.map { dto -> metricsStatusFromDTO(dto) } }
            .subscribeOnIfExists(dbScheduler)
    }

    /**
     * The when has no else branch because it covers every ActiveUsersMetrics subtype, so a new
     * subtype stops compiling here until it gets an enum value.
     */
    private fun typeFromEvent(event: ActiveUsersMetrics): ActiveUsersMetricsType {
        return when (event) {
            is ActiveUsersMetrics.DailyActiveUsers -> dau
            is ActiveUsersMetrics.WeeklyActiveUsers -> wau
            is ActiveUsersMetrics.MonthlyActiveUsers -> mau
        }
    }

    private fun metricsStatusFromDTO(dto: ActiveUsersMetricsDTO): ActiveUsersSyncStatus {
        val details = MetricsEventDetails(
            dto.actor,
            dto.platform,
            dto.appVersion
        )
        return ActiveUsersSyncStatus(
            metricsEventFromDTO(dto),
            details,
            dto.isSynchronized
        )
    }

    /**
     * Inverse of typeFromEvent; all three types read the same epoch-millis date column.
     */
    private fun metricsEventFromDTO(dto: ActiveUsersMetricsDTO): ActiveUsersMetrics {
        return when (dto.eventType) {
            dau -> parseDAUEvent(dto.date)
            wau -> parseWAUEvent(dto.date)
            mau -> parseMAUEvent(dto.date)
        }
    }

    private fun parseDAUEvent(time: Long): ActiveUsersMetrics.DailyActiveUsers {
        return ActiveUsersMetrics.DailyActiveUsers(
            parseLongIntoOffsetDateTime(time)
        )
    }

    private fun parseMAUEvent(time: Long): ActiveUsersMetrics.MonthlyActiveUsers {
        return ActiveUsersMetrics.MonthlyActiveUsers(
            parseLongIntoOffsetDateTime(time)
        )
    }

    private fun parseWAUEvent(time: Long): ActiveUsersMetrics.WeeklyActiveUsers {
        return ActiveUsersMetrics.WeeklyActiveUsers(
            parseLongIntoOffsetDateTime(time)
        )
    }

    /**
     * The offset comes from the device's current default zone, not the one saved: a date saved as
     * 12:00+02:00 and read in a UTC zone comes back as 10:00Z, the same instant.
     */
    private fun parseLongIntoOffsetDateTime(time: Long): OffsetDateTime {
        return OffsetDateTime.ofInstant(
            Instant.ofEpochMilli(time),
            ZoneId.systemDefault()
        )
    }

    /**
     * toEpochMilli keeps only the instant of event.date and drops its offset, while countBy
     * becomes the primary key.
     */
    private fun toActiveUsersMetricsDTO(eventStatus: ActiveUsersSyncStatus): ActiveUsersMetricsDTO {
        val details = eventStatus.details
        val event = eventStatus.event
        return ActiveUsersMetricsDTO(
            event.countBy(),
            event.date.toInstant().toEpochMilli(),
            eventStatus.isSynchronized,
            details.actor,
            details.platform,
            details.appVersion,
            typeFromEvent(event)
        )
    }
}
