package scheduling

import persistence.EventDatabase

// イベントを送信するワーカー
class UploadWorker(val eventStore: EventDatabase, val metricsStore: EventDatabase)
