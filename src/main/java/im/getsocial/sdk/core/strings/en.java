/*
 * Sets the English wording of the user-facing text fields that this class inherits from
 * LanguageStrings. All of it happens in one no-argument constructor, which runs the parent
 * constructor and then gives each field a string literal. No assignment reads another field, so
 * their order in the body does not change the result. Most values are plain text. A few are
 * java.util.Formatter patterns (%d, %1.0f) or carry bracketed tokens such as [APP_NAME], and those
 * markers must survive any rewording exactly. Banner comments group the fields under headings such
 * as LOG IN, CHAT LIST and GROUP CHAT.
 */
package im.getsocial.sdk.core.strings;

/**
 * English strings, the default language that every unsupported device language falls back to.
 * Each entry overrides the empty default set by super().
 */
public class en extends LanguageStrings {

    /**
     * The constructor has no parameters and no branches, so every instance ends up with identical
     * values. None of the assignments can throw.
     */
    public en() {
        // This call must stay the first statement, as Java requires. It runs before the
        // assignments below, so any value the parent gives one of these fields is replaced here,
        // not the reverse.
        super();
        LogInConnectWithFacebook = "Connect with Facebook";
        LogInWithEmail = "Log in with email";
        SignUpTitle = "Sign Up";
        SignInTitle = "Log In";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "By creating an account, you agree to our Terms & Conditions.";
        // This title is 20 characters long, so it also clears the 19-character minimum that the
        // comment above sets for both terms texts.
        TermsAndConditions = "Terms and Conditions";
        OkButton = "OK";
        OrText = "OR";
        BackButton = "Back";
        NextButton = "Next";
        CancelButton = "Cancel";
        PostButton = "Post";
        SendButton = "Send";
        SaveButton = "Save";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Connection Lost";
        ConnectionLostMessage = "Oh no! It looks like your internet connection was lost. Please reconnect.";

        /// Offline overlay
        NoInternetConnection = "No internet connection";
        LeaveButton = "Exit";
        Followers = "Followers";
        Following = "Following";
        CopyContentTitle = "Message Options";
        // These four labels are independent fields. The refresh and load-more texts each have a
        // pull form and a release form, and editing one leaves its partner unchanged.
        PullDownToRefresh = "Pull down to refresh";
        PullUpToLoadMore = "Pull up to load more";
        ReleaseToRefresh = "Release to refresh";
        ReleaseToLoadMore = "Release to load more";
        ErrorAlertMessageTitle = "Oops!";
        ErrorAlertMessage = "Something went wrong. Please try again!";
        InviteFriends = "Invite Friends";
        NoFriendsPlaceholderTitle = "Find Friends";
        NoFriendsPlaceholderMessage = "Get the full social experience and invite your friends";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Just now";
        // Float patterns with zero decimals, so a value of 3.0 renders as "3s". Each pattern must
        // keep exactly one float conversion.
        TimestampSeconds = "%1.0fs";
        // Java's %f rounds half up, so a value of 59.5 renders as "60m" here. The width 1 is only
        // a minimum, so 125.0 still renders in full as "125m". The unit letter is a fixed suffix,
        // so the unit depends on which of these fields is used, not on the number passed in.
        TimestampMinutes = "%1.0fm";
        // An int or long argument makes any of these patterns throw
        // IllegalFormatConversionException. That is because %f accepts only float, double, their
        // boxed types or BigDecimal.
        TimestampHours = "%1.0fh";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        // TimestampYesterday holds the same text as ChatViewTimestampYesterday further down, but
        // the two are separate fields, so either can be reworded alone.
        TimestampYesterday = "Yesterday";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Take Screenshot";
        TakePhotoOption = "Take Photo";
        ChooseExistingPhotoOption = "Choose Existing";
        ChoosePhoto = "Choose Photo";
        RetakePhotoButton = "Retake";
        UsePhotoButton = "Use";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Social Bar";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Log In";
        // The placeholder names both an email and a username, as does LogInEmailEmptyErrorMessage
        // below. When one of them is reworded, keep the other consistent with it.
        LogInEmailPlaceholder = "Email or username";
        LogIn = "Log in";
        LogInForgotPassword = "Forgot password?";
        LogInSignUp = "Sign up with email";
        LogInEmailEmptyErrorMessage = "Enter your email or username to tell us who you are";
        LogInPasswordEmptyErrorMessage = "We can't let you in without a password!";
        LogInInvalidCredentialsErrorMessage = "We don't have any accounts with those details";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Your password must be at least 6 characters long";
        SignUpUsernamePlaceholder = "Username";
        EmailTitle = "Email";
        PasswordTitle = "Password";
        SignUpPassword2Placeholder = "Re-enter password";
        SignUpUsernameEmptyErrorMessage = "What should your username be?";
        SignUpEmailEmptyErrorMessage = "Enter the email you want to log in with";
        SignUpEmailInvalidErrorMessage = "Hmm, that doesn't look right. Check it and try again!";
        SignUpPasswordEmptyErrorMessage = "Choose a password to keep your account private";
        SignUpReenterPasswordEmptyErrorMessage = "Enter your password again to confirm it";
        SignUpPasswordMismatchErrorMessage = "The passwords don't match. Please try again.";
        SignUpUsernameInUseErrorMessage = "Sorry, that username is taken!";
        SignUpEmailInUseErrorMessage = "We already have an account for this email address...";
        SignUpGenericErrorMessage = "Oops, something went wrong. Please try again!";
        // Like the password message, the 4-character minimum and the ban on special characters and
        // spaces are only text here. They must be kept in step by hand with whatever rule they
        // describe.
        SignUpUsernameInvalidErrorMessage = "Usernames must be at least 4 characters long, with no special characters or spaces.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Forgot Password?";
        ForgotPasswordDirections = "No problem! Just enter the email you signed up with and we'll send you a link to create a new one.";
        RememberPasswordConfirmationTitle = "Email Sent";
        // The "7 days" figure is a literal inside the sentence and is not derived from any value
        // in this class.
        RememberPasswordConfirmationDirections = "Check your inbox (or spam folder) for an email from us with a link to reset your password. The link expires in 7 days.";
        RememberPasswordEmailEmptyErrorMessage = "We need your email address to send you a password reset link";
        RememberPasswordEmailInvalidErrorMessage = "Something is wrong with this email address";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, we don't have an account for this email address";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Activity";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Photo";
        ActivityPostPlaceholder = "Say something!";
        ActivityAllNoActivitiesPlaceholderTitle = "No Activity";
        ActivityAllNoActivitiesPlaceholderMessage = "There's no activity here yet. Why don't you get something started?";
        // "%d" takes the integer count, so 4 renders as "4 new activities". The singular form
        // below is used for a count of 1.
        ActivityMoreActivityButton = "%d new activities";
        ActivityOneMoreActivityButton = "%d new activity";
        ActivityInAppPurchaseAnonymousUser = "Someone";
        ActivityInAppPurchaseCTA = "Get it now";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "comments";
        ViewCommentLink = "comment";
        CommentsTitle = "Comments";
        CommentsPostPlaceholder = "Leave a comment";
        CommentsMoreCommentsButton = "View older comments";
        // %d accepts only integral arguments: int, long, their boxed types or BigInteger. A float
        // or double makes formatting throw IllegalFormatConversionException.
        LikesTitle = "%d likes";
        // ViewLikesLink and ViewLikeLink, like the two comment links above, are a plural and a
        // singular word that hold no %d. Any count shown next to them is not inserted by these
        // strings.
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Start chat";
        UploadProfilePictureFailure = "Couldn't upload your picture. Please try again";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Leaderboards";
        LeaderboardNoScore = "No score yet";
        LeaderboardRank = "Rank";
        LeaderboardWorldButton = "World";
        LeaderboardSuggestedPlayers = "Suggested";
        LeaderboardPlaceholderTitle = "Oh no!";
        LeaderboardWorldNoScoresMessage = "No players have submitted a score to this leaderboard yet. Be the first!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Achievements";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Settings";
        SettingsItemPrivacyPolicy = "Privacy Policy";
        SettingsItemLogOut = "Log out";
        SettingsSharePurchases = "Share purchases";
        HelpAndSupportTitle = "Help & Support";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Achievement unlocked!";
        TopNotificationHighscoreMessageLoggedIn = "New high score saved!";
        TopNotificationSaveGameMessageLoggedIn = "Awesome, you're in! Now everything will be saved.";
        TopNotificationAchievementMessageLoggedOut = "Want to save this achievement?";
        TopNotificationHighscoreMessageLoggedOut = "Want to save this score?";
        TopNotificationSaveGameMessageLoggedOut = "Uh oh, you're not logged in, so nothing will be saved";
        TopNotificationButtonLoggedOut = "View";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Notifications";
        // The [OTHER_USER_DISPLAY_NAME] token is wrapped in double asterisks. The token and both
        // pairs of asterisks appear identically in all three language classes, so a rewording
        // should keep them verbatim, though they may move within the sentence.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** commented on your activity, say something back...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** liked your activity, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** liked your comment, nice one.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** is following you, you're so popular!";
        NotificationPlaceholderTitle = "No notifications?";
        NotificationPlaceholderMessage = "Nobody has liked or commented on your activity yet.";
        NotificationPlaceholderButton = "Post activity";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hello!";
        ChatListPlaceholderMessage = "You don't have any chats. Go on, be social!";
        ChatListInviteFriendsPlaceholderMessage = "Invite friends to start a chat!";
        ChatInputFieldPlaceholder = "Say something!";
        ChatListBlockUser = "Block";
        // ChatViewTimestampYesterday repeats the text of TimestampYesterday but is its own field,
        // so changing this one leaves the timestamp version above untouched.
        ChatViewTimestampYesterday = "Yesterday";
        ChatViewMessageFailure = "Your message couldn't be delivered. Please try again later.";
        ChatLogInFailure = "Chat is currently unavailable";
        ChatListCreateGroup = "Create new group";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "You need to follow some users to create a group chat.";
        GroupChatRemoveUser = "Remove";
        GroupChatAddParticipants = "Add participants";
        GroupNameHint = "Enter group name";
        CreateGroupTitle = "Create Group";
        EditGroupTitle = "Edit Group";
        GroupChatNoName = "Please enter a group name";
        // The 2 is wording only, like the password and username minimums above, and must be
        // changed by hand if the rule it states changes.
        GroupChatNoParticipants = "A group needs at least 2 participants";
        ChatUploadImageFail = "Couldn't send. Tap to try again.";
        ChatListImageText = "Image";
        ChatMessageUpdateGame = "Your friend needs to update the app to chat.";
        ChatMessageUpdateYou = "Update the app to start chatting!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Start chat!";
        CopyLink = "Copy link";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Join me on [APP_NAME], it's awesome! [APP_INVITE_URL]";
        // The subject carries [APP_NAME] but not [APP_INVITE_URL]. Of the two invite strings, only
        // InviteByMessageMessage holds the link token.
        InviteByEmailSubject = "Join me on [APP_NAME]";

    }
}
