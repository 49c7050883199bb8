/*
 * Fills a LanguageStrings object with Dutch user-facing text. The constructor runs the superclass
 * constructor first, then assigns a Dutch literal to one inherited field after another. Banner
 * comments group the fields by screen: login and sign-up, activity feed, leaderboards,
 * notifications, chat and invites. No code here reads or formats the values. Some of them carry
 * printf-style conversions (%d, %1.0f) or bracketed tokens that the reading code fills in, so
 * those markers must survive any rewording. A field not assigned below keeps whatever super() left
 * in it.
 */
package im.getsocial.sdk.core.strings;

/**
 * Dutch strings. Each entry overrides the empty default set by super().
 */
public class nl extends LanguageStrings {

    /**
     * Needs no arguments and no later setup call. Every step is a plain field assignment with no
     * branching or lookups, so the object holds the Dutch values as soon as this returns.
     */
    public nl() {
        // Java would insert this call anyway. Because it runs before the assignments, each Dutch
        // value below replaces what the LanguageStrings constructor put in the same field, rather
        // than being overwritten by it.
        super();
        // Facebook is a product name and is kept as written, as it is in the pt and ru
        // constructors.
        LogInConnectWithFacebook = "Verbinden met Facebook";
        LogInWithEmail = "Inloggen met e-mail";
        SignUpTitle = "Registreren";
        SignInTitle = "Inloggen";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Door een account aan te maken, ga je akkoord met onze algemene voorwaarden.";
        // A short label held apart from TermsAndConditionsText, so rewording one leaves the other
        // as it is. Neither contains a conversion or a token.
        TermsAndConditions = "Algemene voorwaarden";
        // OkButton through SaveButton are one-word labels with no placeholders, so a plain
        // translation can replace each of them directly.
        OkButton = "OK";
        OrText = "OF";
        BackButton = "Terug";
        NextButton = "Volgende";
        CancelButton = "Annuleren";
        PostButton = "Plaatsen";
        SendButton = "Versturen";
        SaveButton = "Opslaan";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Verbinding verbroken";
        // A fixed two-sentence message that holds no conversion or token.
        ConnectionLostMessage = "O nee! Het lijkt erop dat je internetverbinding is verbroken. Maak opnieuw verbinding.";

        /// Offline overlay
        NoInternetConnection = "Geen internetverbinding";
        LeaveButton = "Afsluiten";
        Followers = "Volgers";
        Following = "Volgend";
        CopyContentTitle = "Berichtopties";
        PullDownToRefresh = "Trek omlaag om te vernieuwen";
        PullUpToLoadMore = "Trek omhoog om meer te laden";
        ReleaseToRefresh = "Loslaten om te vernieuwen";
        ReleaseToLoadMore = "Loslaten om meer te laden";
        // A generic error title and message. SignUpGenericErrorMessage further down uses similar
        // wording but is a separate field, so the two can differ.
        ErrorAlertMessageTitle = "Oeps!";
        ErrorAlertMessage = "Er ging iets mis. Probeer het opnieuw!";
        InviteFriends = "Vrienden uitnodigen";
        NoFriendsPlaceholderTitle = "Vrienden zoeken";
        NoFriendsPlaceholderMessage = "Haal alles uit de sociale ervaring en nodig je vrienden uit";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Zojuist";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0fs";
        // Java's Formatter rounds %f half-up, so 2.5 becomes "3m" and 59.4 becomes "59m". Passing
        // an int or long where these patterns expect a float or double throws
        // IllegalFormatConversionException. In Dutch the unit letter follows the number with no
        // space.
        TimestampMinutes = "%1.0fm";
        TimestampHours = "%1.0fu";
        TimestampDays = "%1.0fd";
        TimestampWeeks = "%1.0fw";
        // A whole word rather than a pattern, so no number is substituted.
        // ChatViewTimestampYesterday in the chat block holds the same text in its own field.
        TimestampYesterday = "Gisteren";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Screenshot maken";
        TakePhotoOption = "Foto maken";
        ChooseExistingPhotoOption = "Bestaande kiezen";
        ChoosePhoto = "Foto kiezen";
        RetakePhotoButton = "Opnieuw";
        UsePhotoButton = "Gebruiken";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Social Bar";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Inloggen";
        // Names both e-mail and username, like LogInEmailEmptyErrorMessage below, so reword the
        // two together.
        LogInEmailPlaceholder = "E-mail of gebruikersnaam";
        LogIn = "Inloggen";
        LogInForgotPassword = "Wachtwoord vergeten?";
        LogInSignUp = "Registreren met e-mail";
        LogInEmailEmptyErrorMessage = "Vul je e-mail of gebruikersnaam in, zodat we weten wie je bent";
        LogInPasswordEmptyErrorMessage = "Zonder wachtwoord kunnen we je niet binnenlaten!";
        LogInInvalidCredentialsErrorMessage = "We hebben geen account met deze gegevens";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Je wachtwoord moet minstens 6 tekens lang zijn";
        // The 6-character minimum in the message above is typed as a literal digit, not a
        // placeholder. The number therefore changes only by editing this text, here and in the pt
        // and ru constructors.
        SignUpUsernamePlaceholder = "Gebruikersnaam";
        EmailTitle = "E-mail";
        PasswordTitle = "Wachtwoord";
        SignUpPassword2Placeholder = "Herhaal wachtwoord";
        SignUpUsernameEmptyErrorMessage = "Wat wordt je gebruikersnaam?";
        SignUpEmailEmptyErrorMessage = "Vul het e-mailadres in waarmee je wilt inloggen";
        SignUpEmailInvalidErrorMessage = "Hm, dat lijkt niet te kloppen. Controleer het en probeer het opnieuw!";
        SignUpPasswordEmptyErrorMessage = "Kies een wachtwoord om je account privé te houden";
        SignUpReenterPasswordEmptyErrorMessage = "Vul je wachtwoord nogmaals in ter bevestiging";
        SignUpPasswordMismatchErrorMessage = "De wachtwoorden komen niet overeen. Probeer het opnieuw.";
        SignUpUsernameInUseErrorMessage = "Sorry, die gebruikersnaam is al bezet!";
        SignUpEmailInUseErrorMessage = "Er bestaat al een account voor dit e-mailadres...";
        SignUpGenericErrorMessage = "Oeps, er ging iets mis. Probeer het opnieuw!";
        // The minimum of 4 and the ban on special characters and spaces are plain text. As with
        // the password minimum, nothing is substituted into this sentence.
        SignUpUsernameInvalidErrorMessage = "Een gebruikersnaam moet minstens 4 tekens lang zijn, zonder speciale tekens of spaties.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Wachtwoord vergeten?";
        ForgotPasswordDirections = "Geen probleem! Vul het e-mailadres in waarmee je je hebt geregistreerd, dan sturen we je een link om een nieuw wachtwoord aan te maken.";
        RememberPasswordConfirmationTitle = "E-mail verstuurd";
        // The 7-day expiry is a literal inside the sentence, so it does not follow any value held
        // elsewhere.
        RememberPasswordConfirmationDirections = "Kijk in je inbox (of spammap) voor een e-mail van ons met een link om je wachtwoord opnieuw in te stellen. De link verloopt over 7 dagen.";
        RememberPasswordEmailEmptyErrorMessage = "We hebben je e-mailadres nodig om je een link te sturen om je wachtwoord opnieuw in te stellen";
        RememberPasswordEmailInvalidErrorMessage = "Er klopt iets niet met dit e-mailadres";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hm, we hebben geen account voor dit e-mailadres";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Activiteit";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Zeg iets!";
        ActivityAllNoActivitiesPlaceholderTitle = "Geen activiteit";
        ActivityAllNoActivitiesPlaceholderMessage = "Hier is nog geen activiteit. Waarom begin jij niet iets?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d nieuwe activiteiten";
        // Still takes the count through %d, so a caller passes 1 and gets "1 nieuwe activiteit".
        // %d accepts integral types only, and a double argument throws
        // IllegalFormatConversionException.
        ActivityOneMoreActivityButton = "%d nieuwe activiteit";
        ActivityInAppPurchaseAnonymousUser = "Iemand";
        ActivityInAppPurchaseCTA = "Nu halen";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "reacties";
        // ViewCommentsLink and ViewCommentLink hold plural and singular nouns with no placeholder.
        // Any number shown next to them has to be joined outside these strings, as with the two
        // like links below.
        ViewCommentLink = "reactie";
        CommentsTitle = "Reacties";
        CommentsPostPlaceholder = "Laat een reactie achter";
        CommentsMoreCommentsButton = "Oudere reacties bekijken";
        // One pattern serves every count: 12 gives "12 likes". There is no separate singular field
        // for this title.
        LikesTitle = "%d likes";
        ViewLikesLink = "likes";
        ViewLikeLink = "like";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Chat starten";
        UploadProfilePictureFailure = "Je afbeelding kon niet worden geüpload. Probeer het opnieuw";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Ranglijsten";
        LeaderboardNoScore = "Nog geen score";
        LeaderboardRank = "Positie";
        LeaderboardWorldButton = "Wereld";
        LeaderboardSuggestedPlayers = "Aanbevolen";
        // Title for the empty-leaderboard placeholder. It shares its wording with the
        // connection-lost message but is a separate field.
        LeaderboardPlaceholderTitle = "O nee!";
        LeaderboardWorldNoScoresMessage = "Nog geen enkele speler heeft een score ingediend voor deze ranglijst. Wees de eerste!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Prestaties";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Instellingen";
        SettingsItemPrivacyPolicy = "Privacybeleid";
        SettingsItemLogOut = "Uitloggen";
        SettingsSharePurchases = "Aankopen delen";
        HelpAndSupportTitle = "Help en ondersteuning";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Prestatie ontgrendeld!";
        // The LoggedIn and LoggedOut messages come in matching pairs for highscore and saved game.
        // Only the logged-out side has an achievement message and a button label.
        TopNotificationHighscoreMessageLoggedIn = "Nieuwe highscore opgeslagen!";
        TopNotificationSaveGameMessageLoggedIn = "Top, je bent binnen! Nu wordt alles opgeslagen.";
        TopNotificationAchievementMessageLoggedOut = "Wil je deze prestatie opslaan?";
        TopNotificationHighscoreMessageLoggedOut = "Wil je deze score opslaan?";
        TopNotificationSaveGameMessageLoggedOut = "Oei, je bent niet ingelogd, dus er wordt niets opgeslagen";
        TopNotificationButtonLoggedOut = "Bekijken";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Meldingen";
        // The four notification texts share one pattern: the [OTHER_USER_DISPLAY_NAME] token
        // wrapped in two asterisks on each side, then the sentence. Keep the token and the
        // asterisks exactly as in the pt and ru constructors.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** heeft op je activiteit gereageerd, zeg eens iets terug...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** vindt je activiteit leuk, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** vindt je reactie leuk, goed gedaan.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** volgt je, wat ben je populair!";
        NotificationPlaceholderTitle = "Geen meldingen?";
        NotificationPlaceholderMessage = "Nog niemand heeft je activiteit leuk gevonden of erop gereageerd.";
        NotificationPlaceholderButton = "Activiteit plaatsen";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Hallo!";
        ChatListPlaceholderMessage = "Je hebt nog geen chats. Kom op, wees sociaal!";
        ChatListInviteFriendsPlaceholderMessage = "Nodig vrienden uit om een chat te starten!";
        ChatInputFieldPlaceholder = "Zeg iets!";
        ChatListBlockUser = "Blokkeren";
        // Same text as TimestampYesterday, kept in a separate field, so the chat view and the feed
        // timestamps can be changed apart.
        ChatViewTimestampYesterday = "Gisteren";
        ChatViewMessageFailure = "Je bericht kon niet worden afgeleverd. Probeer het later opnieuw.";
        ChatLogInFailure = "Chat is momenteel niet beschikbaar";
        ChatListCreateGroup = "Nieuwe groep maken";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Je moet een paar gebruikers volgen om een groepschat te maken.";
        GroupChatRemoveUser = "Verwijderen";
        GroupChatAddParticipants = "Deelnemers toevoegen";
        GroupNameHint = "Vul een groepsnaam in";
        CreateGroupTitle = "Groep maken";
        EditGroupTitle = "Groep bewerken";
        GroupChatNoName = "Geef de groep een naam";
        // The minimum of 2 participants is literal text. It is not filled in from any count.
        GroupChatNoParticipants = "Een groep heeft minstens 2 deelnemers nodig";
        ChatUploadImageFail = "Verzenden mislukt. Tik om het opnieuw te proberen.";
        ChatListImageText = "Afbeelding";
        ChatMessageUpdateGame = "Je vriend moet de app bijwerken om te kunnen chatten.";
        ChatMessageUpdateYou = "Werk de app bij om te beginnen met chatten!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Start een chat!";
        CopyLink = "Link kopiëren";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Speel met me mee op [APP_NAME], het is supergaaf! [APP_INVITE_URL]";
        // Carries only [APP_NAME]. Unlike the message above it has no [APP_INVITE_URL], so the
        // subject line never includes the link.
        InviteByEmailSubject = "Speel met me mee op [APP_NAME]";

    }
}
