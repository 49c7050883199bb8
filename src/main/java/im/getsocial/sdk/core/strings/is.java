/*
 * Builds the Icelandic set of user-interface texts. It first runs the base LanguageStrings
 * constructor, then assigns a string literal to each inherited text field, covering sign-in and
 * terms, timestamps, image picking, log-in and sign-up errors, the activity feed, leaderboards,
 * settings, notifications, chat and invitations. The class declares no fields of its own, so all
 * state lives in the inherited fields. Every right-hand side is a constant, so the only ordering
 * that matters is that super() runs first. Several texts carry format conversions or bracketed
 * tokens, and these must survive any rewording.
 */
package im.getsocial.sdk.core.strings;

/**
 * Icelandic strings. Each entry overrides the empty default set by super().
 */
public class is extends LanguageStrings {

    /**
     * Takes no arguments and does nothing but assign, so creating an instance is the whole job.
     * When it returns, each field named below holds its Icelandic text, and any inherited field
     * not named here keeps whatever the base constructor gave it.
     */
    public is() {
        // Java would insert this call even if it were removed. Because it completes before any
        // line below runs, the base constructor cannot overwrite the values assigned here.
        super();
        // Letters such as ð, þ, æ and á are written directly in these literals, so the compiler's
        // source encoding must match the file's encoding or the texts come out garbled.
        LogInConnectWithFacebook = "Tengjast með Facebook";
        LogInWithEmail = "Skrá inn með netfangi";
        SignUpTitle = "Nýskráning";
        SignInTitle = "Innskráning";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Með því að stofna aðgang samþykkir þú skilmála okkar og skilyrði.";
        TermsAndConditions = "Skilmálar og skilyrði";
        OkButton = "Í lagi";
        OrText = "EÐA";
        BackButton = "Til baka";
        NextButton = "Áfram";
        CancelButton = "Hætta við";
        PostButton = "Birta";
        SendButton = "Senda";
        SaveButton = "Vista";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Tenging rofnaði";
        ConnectionLostMessage = "Æ nei! Svo virðist sem nettengingin þín hafi rofnað. Vinsamlegast tengstu aftur.";

        /// Offline overlay
        NoInternetConnection = "Engin nettenging";
        LeaveButton = "Hætta";
        Followers = "Fylgjendur";
        Following = "Fylgist með";
        CopyContentTitle = "Valkostir skilaboða";
        PullDownToRefresh = "Dragðu niður til að endurnýja";
        PullUpToLoadMore = "Dragðu upp til að hlaða fleiru";
        ReleaseToRefresh = "Slepptu til að endurnýja";
        ReleaseToLoadMore = "Slepptu til að hlaða fleiru";
        ErrorAlertMessageTitle = "Úps!";
        ErrorAlertMessage = "Eitthvað fór úrskeiðis. Reyndu aftur!";
        InviteFriends = "Bjóða vinum";
        NoFriendsPlaceholderTitle = "Finna vini";
        NoFriendsPlaceholderMessage = "Fáðu alla félagslegu upplifunina og bjóddu vinum þínum";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Rétt í þessu";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f sek.";
        // With String.format and a double, %1.0f rounds half up to a whole number, so 89.6 minutes
        // gives "90 mín." and 2.5 gives "3 mín.". The width of 1 never adds padding, since any
        // count has at least one digit. An int or long argument does not match %f and makes
        // Formatter throw IllegalFormatConversionException.
        TimestampMinutes = "%1.0f mín.";
        TimestampHours = "%1.0f klst.";
        TimestampDays = "%1.0f d.";
        TimestampWeeks = "%1.0f v.";
        // Holds no conversion, unlike the five timestamp patterns above it. If it is passed to
        // String.format with arguments, Formatter ignores them and returns the text unchanged.
        TimestampYesterday = "Í gær";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Taka skjámynd";
        TakePhotoOption = "Taka mynd";
        ChooseExistingPhotoOption = "Velja fyrirliggjandi";
        ChoosePhoto = "Velja mynd";
        RetakePhotoButton = "Taka aftur";
        UsePhotoButton = "Nota";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Social Bar";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Innskráning";
        // LogInTitle just above holds the same text as SignInTitle, but the two are separate
        // fields, so rewording one leaves the other unchanged.
        LogInEmailPlaceholder = "Netfang eða notandanafn";
        LogIn = "Skrá inn";
        LogInForgotPassword = "Gleymt lykilorð?";
        LogInSignUp = "Nýskrá með netfangi";
        LogInEmailEmptyErrorMessage = "Sláðu inn netfangið þitt eða notandanafn svo við vitum hver þú ert";
        LogInPasswordEmptyErrorMessage = "Við getum ekki hleypt þér inn án lykilorðs!";
        LogInInvalidCredentialsErrorMessage = "Við finnum engan aðgang með þessum upplýsingum";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Lykilorðið þitt verður að vera að minnsta kosti 6 stafir";
        SignUpUsernamePlaceholder = "Notandanafn";
        EmailTitle = "Netfang";
        PasswordTitle = "Lykilorð";
        SignUpPassword2Placeholder = "Endurtaktu lykilorðið";
        SignUpUsernameEmptyErrorMessage = "Hvað á notandanafnið þitt að vera?";
        SignUpEmailEmptyErrorMessage = "Sláðu inn netfangið sem þú vilt skrá þig inn með";
        SignUpEmailInvalidErrorMessage = "Hmm, þetta lítur ekki rétt út. Athugaðu og reyndu aftur!";
        SignUpPasswordEmptyErrorMessage = "Veldu lykilorð til að halda aðganginum þínum lokuðum";
        SignUpReenterPasswordEmptyErrorMessage = "Sláðu lykilorðið inn aftur til staðfestingar";
        SignUpPasswordMismatchErrorMessage = "Lykilorðin stemma ekki. Reyndu aftur.";
        SignUpUsernameInUseErrorMessage = "Því miður, þetta notandanafn er frátekið!";
        SignUpEmailInUseErrorMessage = "Það er þegar til aðgangur með þessu netfangi...";
        SignUpGenericErrorMessage = "Úps, eitthvað fór úrskeiðis. Reyndu aftur!";
        // Both minimums here are plain wording and are not read from any value in this class: 4
        // characters in this message and 6 in the password message above. If a length rule
        // changes, the numbers must be edited by hand here and in the other language classes.
        SignUpUsernameInvalidErrorMessage = "Notandanafn verður að vera að minnsta kosti 4 stafir, án sérstafa og bila.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Gleymt lykilorð?";
        ForgotPasswordDirections = "Ekkert mál! Sláðu bara inn netfangið sem þú skráðir þig með og við sendum þér tengil til að búa til nýtt.";
        RememberPasswordConfirmationTitle = "Tölvupóstur sendur";
        // The seven-day link lifetime is likewise fixed text inside the literal. Nothing in this
        // class ties it to an actual expiry.
        RememberPasswordConfirmationDirections = "Athugaðu innhólfið þitt (eða ruslpóstsíuna) og leitaðu að tölvupósti frá okkur með tengli til að endurstilla lykilorðið. Tengillinn rennur út eftir 7 daga.";
        RememberPasswordEmailEmptyErrorMessage = "Við þurfum netfangið þitt til að senda þér tengil til að endurstilla lykilorðið";
        RememberPasswordEmailInvalidErrorMessage = "Eitthvað er athugavert við þetta netfang";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hmm, við finnum engan aðgang með þessu netfangi";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Virkni";
        ActivityNewStatusButton = "Staða";
        ActivityNewPhotoButton = "Mynd";
        ActivityPostPlaceholder = "Segðu eitthvað!";
        ActivityAllNoActivitiesPlaceholderTitle = "Engin virkni";
        ActivityAllNoActivitiesPlaceholderMessage = "Hér er engin virkni enn. Af hverju byrjar þú ekki á einhverju?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d nýjar færslur";
        ActivityOneMoreActivityButton = "%d ný færsla";
        ActivityInAppPurchaseAnonymousUser = "Einhver";
        ActivityInAppPurchaseCTA = "Náðu í það núna";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "athugasemdir";
        // The singular and plural comment-link words contain no count conversion, unlike
        // LikesTitle below, so these literals cannot display a number themselves.
        ViewCommentLink = "athugasemd";
        CommentsTitle = "Athugasemdir";
        CommentsPostPlaceholder = "Skrifaðu athugasemd";
        CommentsMoreCommentsButton = "Skoða eldri athugasemdir";
        // Holds exactly one %d. Under String.format this needs an integral argument, so 12 gives
        // "12 líkar við", while a float or double argument throws
        // IllegalFormatConversionException.
        LikesTitle = "%d líkar við";
        ViewLikesLink = "líkar við";
        // In Icelandic the singular and plural like-link fields hold the identical literal, so
        // whichever one is chosen, the output is the same.
        ViewLikeLink = "líkar við";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Hefja spjall";
        UploadProfilePictureFailure = "Ekki tókst að hlaða upp myndinni þinni, reyndu aftur";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Stigatöflur";
        LeaderboardNoScore = "Engin stig enn";
        LeaderboardRank = "Sæti";
        LeaderboardWorldButton = "Heimurinn";
        LeaderboardSuggestedPlayers = "Tillögur";
        LeaderboardPlaceholderTitle = "Æ nei!";
        LeaderboardWorldNoScoresMessage = "Enginn leikmaður hefur sent inn stig á þessa stigatöflu enn. Ríddu á vaðið!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Afrek";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Stillingar";
        SettingsItemPrivacyPolicy = "Persónuverndarstefna";
        SettingsItemLogOut = "Skrá út";
        SettingsSharePurchases = "Deila kaupum";
        HelpAndSupportTitle = "Hjálp og aðstoð";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Afrek opnað!";
        TopNotificationHighscoreMessageLoggedIn = "Nýtt stigamet vistað!";
        TopNotificationSaveGameMessageLoggedIn = "Frábært, innskráning tókst! Nú verður allt vistað.";
        TopNotificationAchievementMessageLoggedOut = "Viltu vista þetta afrek?";
        TopNotificationHighscoreMessageLoggedOut = "Viltu vista þessi stig?";
        TopNotificationSaveGameMessageLoggedOut = "Úbbs, þú hefur ekki skráð þig inn, svo ekkert verður vistað";
        TopNotificationButtonLoggedOut = "Skoða";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Tilkynningar";
        // Each of the four notification texts keeps the [OTHER_USER_DISPLAY_NAME] token verbatim
        // between double asterisks. Nothing in this class substitutes or strips them, so when
        // rewording, keep the token and both asterisk pairs exactly as written and move only the
        // words around them.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** skrifaði athugasemd við færsluna þína, svaraðu einhverju...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** líkar við færsluna þína, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** líkar við athugasemdina þína, vel gert.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** fylgist með þér, þvílíkar vinsældir!";
        NotificationPlaceholderTitle = "Engar tilkynningar?";
        NotificationPlaceholderMessage = "Enginn hefur líkað við eða skrifað athugasemd við færslurnar þínar enn.";
        NotificationPlaceholderButton = "Birta færslu";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Spjall";
        ChatListPlaceholderTitle = "Hæ!";
        ChatListPlaceholderMessage = "Þú átt engin spjöll. Komdu nú, láttu heyra í þér!";
        ChatListInviteFriendsPlaceholderMessage = "Bjóddu vinum til að hefja spjall!";
        ChatInputFieldPlaceholder = "Segðu eitthvað!";
        ChatListBlockUser = "Útiloka";
        // Has the same text as TimestampYesterday but is a separate field, so changing one leaves
        // the other as it is.
        ChatViewTimestampYesterday = "Í gær";
        ChatViewMessageFailure = "Ekki tókst að koma skilaboðunum þínum til skila. Reyndu aftur síðar.";
        ChatLogInFailure = "Spjallið er ekki tiltækt eins og er";
        ChatListCreateGroup = "Stofna nýjan hóp";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Þú þarft að fylgjast með einhverjum notendum til að stofna hópspjall.";
        GroupChatRemoveUser = "Fjarlægja";
        GroupChatAddParticipants = "Bæta við þátttakendum";
        GroupNameHint = "Sláðu inn heiti hóps";
        CreateGroupTitle = "Stofna hóp";
        EditGroupTitle = "Breyta hóp";
        GroupChatNoName = "Vinsamlegast sláðu inn heiti hópsins";
        // The minimum of two participants is only wording in this literal. It is not derived from
        // any count in this class.
        GroupChatNoParticipants = "Hópur þarf að hafa að minnsta kosti 2 þátttakendur";
        ChatUploadImageFail = "Ekki tókst að senda. Ýttu til að reyna aftur.";
        ChatListImageText = "Mynd";
        ChatMessageUpdateGame = "Vinur þinn þarf að uppfæra appið til að geta spjallað.";
        ChatMessageUpdateYou = "Uppfærðu appið til að byrja að spjalla!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Hefja spjall!";
        CopyLink = "Afrita tengil";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Vertu með mér í [APP_NAME], það er geggjað! [APP_INVITE_URL]";
        // The e-mail subject uses only the [APP_NAME] token. Unlike the message above it, it
        // carries no [APP_INVITE_URL].
        InviteByEmailSubject = "Vertu með mér í [APP_NAME]";

    }
}
