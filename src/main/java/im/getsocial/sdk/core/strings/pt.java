/*
 * Fills a LanguageStrings object with Portuguese user-facing text by running the superclass
 * constructor and then assigning one literal per inherited field. Banner comments group the fields
 * by screen, from login through leaderboards, notifications, chat and invites, and have no effect
 * on the code. Values with %d or %1.0f are printf-style patterns and values with bracketed tokens
 * are templates. The reading code fills in both, so those markers must stay intact when the
 * Portuguese wording changes. Fields left unassigned keep the value super() gave them.
 */
package im.getsocial.sdk.core.strings;

/**
 * Portuguese strings. Each entry overrides the empty default set by super().
 */
public class pt extends LanguageStrings {

    /**
     * Takes no arguments and only assigns fields, so a freshly built instance already holds the
     * Portuguese text and needs no further call.
     */
    public pt() {
        // Runs before any assignment below, so the Portuguese literals replace whatever the
        // LanguageStrings constructor stored in the same fields.
        super();
        LogInConnectWithFacebook = "Conectar com o Facebook";
        LogInWithEmail = "Entrar com e-mail";
        // SignUpTitle and SignInTitle are separate fields. SignInTitle, LogInTitle and LogIn all
        // hold "Entrar" but can be changed one at a time.
        SignUpTitle = "Cadastrar-se";
        SignInTitle = "Entrar";
        // The last 19 characters of both terms texts are styled as the link, and a text shorter
        // than 19 characters makes setSpan throw.
        TermsAndConditionsText = "Ao criar uma conta, você aceita nossos Termos e condições de uso.";
        // Plain label with no placeholder, kept apart from TermsAndConditionsText so the two can
        // be reworded independently.
        TermsAndConditions = "Termos e condições de uso";
        OkButton = "OK";
        OrText = "OU";
        BackButton = "Voltar";
        // NextButton through SaveButton are one-word or two-word labels with no conversions or
        // tokens.
        NextButton = "Avançar";
        CancelButton = "Cancelar";
        PostButton = "Publicar";
        SendButton = "Enviar";
        SaveButton = "Salvar";

        ///////////////////// APP ///////////////////////////////////////////

        /// No connection dialog ///
        ConnectionLostTitle = "Conexão perdida";
        // A fixed sentence with no placeholder.
        ConnectionLostMessage = "Ah, não! Parece que sua conexão com a internet caiu. Conecte-se novamente.";

        /// Offline overlay
        NoInternetConnection = "Sem conexão com a internet";
        // LeaveButton and SettingsItemLogOut both read "Sair" but are distinct fields, so
        // translating one does not change the other.
        LeaveButton = "Sair";
        Followers = "Seguidores";
        Following = "Seguindo";
        CopyContentTitle = "Opções da mensagem";
        // The pull and release texts form two pairs, one for refresh and one for load-more. All
        // four are fixed sentences with no placeholder.
        PullDownToRefresh = "Puxe para baixo para atualizar";
        PullUpToLoadMore = "Puxe para cima para carregar mais";
        ReleaseToRefresh = "Solte para atualizar";
        ReleaseToLoadMore = "Solte para carregar mais";
        ErrorAlertMessageTitle = "Ops!";
        // Similar in wording to SignUpGenericErrorMessage, yet a separate field.
        ErrorAlertMessage = "Algo deu errado. Tente novamente!";
        InviteFriends = "Convidar amigos";
        NoFriendsPlaceholderTitle = "Encontrar amigos";
        NoFriendsPlaceholderMessage = "Aproveite a experiência social completa e convide seus amigos";

        ///////////////////// TIMESTAMP STRINGS ///////////////////////////////////////////
        TimestampJustNow = "Agora mesmo";
        // Float patterns with zero decimals, so a value of 3.0 renders the count as "3". Each
        // pattern must keep exactly one float conversion.
        TimestampSeconds = "%1.0f s";
        // Portuguese puts a space between the number and the unit. With Java's half-up rounding
        // for %f, 5.0 gives "5 min" and 2.5 gives "3 min". An int argument throws
        // IllegalFormatConversionException.
        TimestampMinutes = "%1.0f min";
        TimestampHours = "%1.0f h";
        TimestampDays = "%1.0f d";
        TimestampWeeks = "%1.0f sem";
        // A plain word, not a pattern. ChatViewTimestampYesterday holds the same "Ontem" in its
        // own field.
        TimestampYesterday = "Ontem";

        ///////////////////// IMAGE PICKER ///////////////////////////////////////////

        TakeScreenshotOption = "Capturar tela";
        TakePhotoOption = "Tirar foto";
        ChooseExistingPhotoOption = "Escolher existente";
        ChoosePhoto = "Escolher foto";
        RetakePhotoButton = "Tirar de novo";
        UsePhotoButton = "Usar";

        ///////////////////// SOCIAL BAR OVERLAY ///////////////////////////////////////////////////////

        MenuTitle = "Barra social";

        ///////////////////// LOG IN ///////////////////////////////////////////////////////////////////

        LogInTitle = "Entrar";
        // Mentions e-mail and username together, matching LogInEmailEmptyErrorMessage below.
        LogInEmailPlaceholder = "E-mail ou nome de usuário";
        LogIn = "Entrar";
        LogInForgotPassword = "Esqueceu a senha?";
        LogInSignUp = "Cadastre-se com e-mail";
        LogInEmailEmptyErrorMessage = "Digite seu e-mail ou nome de usuário para sabermos quem você é";
        LogInPasswordEmptyErrorMessage = "Não podemos deixar você entrar sem uma senha!";
        LogInInvalidCredentialsErrorMessage = "Não encontramos nenhuma conta com esses dados";

        ///////////////////// SIGN UP //////////////////////////////////////////////////////////////////

        SignUpPasswordInvalidErrorMessage = "Sua senha deve ter pelo menos 6 caracteres";
        // The password minimum of 6 in SignUpPasswordInvalidErrorMessage above is a literal digit.
        // Changing the rule means editing that sentence here and in the nl and ru constructors.
        SignUpUsernamePlaceholder = "Nome de usuário";
        EmailTitle = "E-mail";
        PasswordTitle = "Senha";
        SignUpPassword2Placeholder = "Repita a senha";
        SignUpUsernameEmptyErrorMessage = "Qual vai ser o seu nome de usuário?";
        SignUpEmailEmptyErrorMessage = "Digite o e-mail que você quer usar para entrar";
        SignUpEmailInvalidErrorMessage = "Hum, isso não parece certo. Verifique e tente novamente!";
        SignUpPasswordEmptyErrorMessage = "Escolha uma senha para manter sua conta privada";
        SignUpReenterPasswordEmptyErrorMessage = "Digite sua senha novamente para confirmar";
        SignUpPasswordMismatchErrorMessage = "As senhas não coincidem. Tente novamente.";
        SignUpUsernameInUseErrorMessage = "Desculpe, esse nome de usuário já está em uso!";
        SignUpEmailInUseErrorMessage = "Já existe uma conta com este endereço de e-mail...";
        SignUpGenericErrorMessage = "Ops, algo deu errado. Tente novamente!";
        // The 4-character minimum and the rule against special characters and spaces are literal
        // text with nothing substituted.
        SignUpUsernameInvalidErrorMessage = "O nome de usuário deve ter pelo menos 4 caracteres, sem caracteres especiais nem espaços.";

        ///////////////////// FORGOT PASSWORD //////////////////////////////////////////////////////////

        ForgotPasswordTitle = "Esqueceu a senha?";
        ForgotPasswordDirections = "Sem problema! É só digitar o e-mail que você usou no cadastro e enviaremos um link para criar uma nova.";
        RememberPasswordConfirmationTitle = "E-mail enviado";
        // The 7-day link expiry is written into the sentence as a literal.
        RememberPasswordConfirmationDirections = "Procure na sua caixa de entrada (ou na pasta de spam) um e-mail nosso com um link para redefinir a senha. O link expira em 7 dias.";
        RememberPasswordEmailEmptyErrorMessage = "Precisamos do seu endereço de e-mail para enviar um link de redefinição de senha";
        RememberPasswordEmailInvalidErrorMessage = "Há algo errado com este endereço de e-mail";
        RememberPasswordEmailInvalidCredentialsErrorMessage = "Hum, não temos nenhuma conta com este endereço de e-mail";

        ///////////////////// ACTIVITY /////////////////////////////////////////////////////////////////

        ActivityTitle = "Atividade";
        ActivityNewStatusButton = "Status";
        ActivityNewPhotoButton = "Foto";
        ActivityPostPlaceholder = "Diga algo!";
        ActivityAllNoActivitiesPlaceholderTitle = "Nenhuma atividade";
        ActivityAllNoActivitiesPlaceholderMessage = "Ainda não há atividade aqui. Que tal começar algo?";
        // "%d" takes the integer count. The singular form below is used for a count of 1.
        ActivityMoreActivityButton = "%d novas atividades";
        // Uses %d even though it is meant for a single item, so the caller still passes the count:
        // 1 gives "1 nova atividade". %d takes integral types only.
        ActivityOneMoreActivityButton = "%d nova atividade";
        ActivityInAppPurchaseAnonymousUser = "Alguém";
        ActivityInAppPurchaseCTA = "Obter agora";

        ///////////////////// ACTIVITY LIKES AND COMMENTS //////////////////////////////////////////////

        ViewCommentsLink = "comentários";
        // Plural and singular nouns with no count placeholder. Any number shown with them is
        // joined outside these strings, the same as for ViewLikesLink and ViewLikeLink.
        ViewCommentLink = "comentário";
        CommentsTitle = "Comentários";
        CommentsPostPlaceholder = "Deixe um comentário";
        CommentsMoreCommentsButton = "Ver comentários anteriores";
        // A single pattern for any count: 12 gives "12 curtidas".
        LikesTitle = "%d curtidas";
        ViewLikesLink = "curtidas";
        ViewLikeLink = "curtida";

        ///////////////////// PROFILE //////////////////////////////////////////////////////////////////

        ProfileSendChatMessageButton = "Iniciar chat";
        UploadProfilePictureFailure = "Não foi possível enviar sua foto. Tente novamente";

        ///////////////////// LEADERBOARDS /////////////////////////////////////////////////////////////

        LeaderboardsListTitle = "Classificações";
        LeaderboardNoScore = "Ainda sem pontuação";
        LeaderboardRank = "Posição";
        LeaderboardWorldButton = "Mundo";
        LeaderboardSuggestedPlayers = "Sugeridos";
        // Placeholder title for an empty leaderboard. It reuses the wording that opens
        // ConnectionLostMessage but is a separate field.
        LeaderboardPlaceholderTitle = "Ah, não!";
        LeaderboardWorldNoScoresMessage = "Nenhum jogador enviou uma pontuação para esta classificação ainda. Seja o primeiro!";

        ///////////////////// ACHIEVEMENTS /////////////////////////////////////////////////////////////

        AchievementsTitle = "Conquistas";

        ///////////////////// SETTINGS /////////////////////////////////////////////////////////////////

        SettingsTitle = "Configurações";
        SettingsItemPrivacyPolicy = "Política de privacidade";
        SettingsItemLogOut = "Sair";
        SettingsSharePurchases = "Compartilhar compras";
        HelpAndSupportTitle = "Ajuda e suporte";

        ///////////////////// NOTIFICATIONS ///////////////////////////////////////////////////////////

        AchievementUnlockTitle = "Conquista desbloqueada!";
        // The LoggedIn and LoggedOut messages pair up for highscore and saved game. The
        // achievement message and the button label exist only on the logged-out side.
        TopNotificationHighscoreMessageLoggedIn = "Novo recorde salvo!";
        TopNotificationSaveGameMessageLoggedIn = "Incrível, você entrou! Agora tudo será salvo.";
        TopNotificationAchievementMessageLoggedOut = "Quer salvar esta conquista?";
        TopNotificationHighscoreMessageLoggedOut = "Quer salvar esta pontuação?";
        TopNotificationSaveGameMessageLoggedOut = "Xi, você não está conectado, então nada será salvo";
        TopNotificationButtonLoggedOut = "Ver";

        ///////////////////// NOTIFICATION LIST //////////////////////////////////////////////////////

        NotificationTitle = "Notificações";
        // Each notification starts with the [OTHER_USER_DISPLAY_NAME] token between double
        // asterisks. Keep that marker exactly as written in the nl and ru constructors.
        NotificationCommentedOnActivity = "**[OTHER_USER_DISPLAY_NAME]** comentou sua atividade, responda algo...";
        NotificationLikedActivity = "**[OTHER_USER_DISPLAY_NAME]** curtiu sua atividade, OMG!";
        NotificationLikedComment = "**[OTHER_USER_DISPLAY_NAME]** curtiu seu comentário, mandou bem.";
        NotificationFollowUser = "**[OTHER_USER_DISPLAY_NAME]** está seguindo você, que popularidade!";
        NotificationPlaceholderTitle = "Nenhuma notificação?";
        NotificationPlaceholderMessage = "Ninguém curtiu nem comentou sua atividade ainda.";
        NotificationPlaceholderButton = "Publicar atividade";

        ///////////////////// CHAT LIST ////////////////////////////////////////////////////////////////

        ChatListTitle = "Chat";
        ChatListPlaceholderTitle = "Olá!";
        ChatListPlaceholderMessage = "Você não tem nenhuma conversa. Vamos lá, seja social!";
        ChatListInviteFriendsPlaceholderMessage = "Convide amigos para começar uma conversa!";
        ChatInputFieldPlaceholder = "Diga algo!";
        ChatListBlockUser = "Bloquear";
        // Same word as TimestampYesterday, held separately for the chat view.
        ChatViewTimestampYesterday = "Ontem";
        ChatViewMessageFailure = "Não foi possível entregar sua mensagem. Tente novamente mais tarde.";
        ChatLogInFailure = "O chat está indisponível no momento";
        ChatListCreateGroup = "Criar novo grupo";

        ////////////////////// GROUP CHAT //////////////////////////////////////////////////////////////

        GroupChatCreateNoFollowingsAlertMessage = "Você precisa seguir alguns usuários para criar um chat em grupo.";
        GroupChatRemoveUser = "Remover";
        GroupChatAddParticipants = "Adicionar participantes";
        GroupNameHint = "Digite o nome do grupo";
        CreateGroupTitle = "Criar grupo";
        EditGroupTitle = "Editar grupo";
        GroupChatNoName = "Digite um nome para o grupo";
        // The minimum of 2 participants is plain text.
        GroupChatNoParticipants = "Um grupo precisa de pelo menos 2 participantes";
        ChatUploadImageFail = "Falha no envio. Toque para tentar novamente.";
        ChatListImageText = "Imagem";
        ChatMessageUpdateGame = "Seu amigo precisa atualizar o app para conversar.";
        ChatMessageUpdateYou = "Atualize o app para começar a conversar!";

        ///////////////////////////////////////////////////////////////////////////////////////
        //////////////////////////// GET SOCIAL SOCIAL BAR ////////////////////////////////////
        ///////////////////////////////////////////////////////////////////////////////////////

        NewChatToolTip = "Inicie um chat!";
        CopyLink = "Copiar link";
        // [APP_NAME] and [APP_INVITE_URL] are tokens that are replaced outside this class. They
        // must appear exactly as written. The message also goes through String.format, so it must
        // not contain a "%" sign.
        InviteByMessageMessage = "Venha jogar comigo no [APP_NAME], é demais! [APP_INVITE_URL]";
        // Uses [APP_NAME] but no [APP_INVITE_URL], so the e-mail subject carries no link.
        InviteByEmailSubject = "Venha jogar comigo no [APP_NAME]";

    }
}
