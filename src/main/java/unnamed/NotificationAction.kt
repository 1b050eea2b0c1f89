package unnamed

/** An action a notification asks for, and the post it concerns. */
data class NotificationAction(val action: String?, val postId: Int)
