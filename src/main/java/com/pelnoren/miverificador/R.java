package com.pelnoren.miverificador;

/**
 * Diccionario generado con los identificadores de recursos incluidos en esta clase.
 * La clase enlaza vistas, colores, textos o imagenes con el codigo compilado.
 */
public final class R {
    private R() {}

    public static final class color {
        public static int accentColor = 2131099673;
        public static int azul = 2131099678;
        public static int azul_hint = 2131099679;
        public static int black = 2131099685;
        public static int colorHeaderBackground = 2131099700;
        public static int config_input_bg = 2131099712;
        public static int config_input_border = 2131099713;
        public static int config_input_border_focus = 2131099714;
        public static int config_input_hint = 2131099715;
        public static int config_input_text = 2131099716;
        public static int config_label_text = 2131099717;
        public static int config_textinput_hint = 2131099718;
        public static int config_textinput_stroke = 2131099719;
        public static int gris = 2131099766;
        public static int menu_background = 2131100368;
        public static int menu_item_selected = 2131100369;
        public static int menu_item_text = 2131100370;
        public static int primaryColor = 2131100428;
        public static int primaryDarkColor = 2131100429;
        public static int purple_200 = 2131100438;
        public static int purple_500 = 2131100439;
        public static int purple_700 = 2131100440;
        public static int teal_200 = 2131100453;
        public static int teal_700 = 2131100454;
        public static int white = 2131100457;

        private color() {}
    }

    public static final class dimen {
        public static int fab_margin = 2131165328;

        private dimen() {}
    }

    public static final class drawable {
        public static int acerca = 2131230839;
        public static int activar = 2131230840;
        public static int bg_btn_verificador = 2131230846;
        public static int bg_config_input_border = 2131230847;
        public static int bg_config_input_focused = 2131230848;
        public static int bg_config_input_normal = 2131230849;
        public static int bg_config_input_selector = 2131230850;
        public static int bg_config_option_item = 2131230851;
        public static int bg_config_option_preview = 2131230852;
        public static int bg_configuracion_screen = 2131230853;
        public static int bg_empresa_insignia = 2131230854;
        public static int bg_glass_panel = 2131230855;
        public static int bg_home_welcome = 2131230856;
        public static int bg_login_input = 2131230857;
        public static int bg_login_input_blur = 2131230858;
        public static int bg_mi_inventario_screen = 2131230859;
        public static int bg_nav_header_glass = 2131230860;
        public static int bg_splash_legacy = 2131230861;
        public static int bg_utility_icon_circle = 2131230862;
        public static int bg_verificador_mode_chip = 2131230863;
        public static int excel = 2131230896;
        public static int exit = 2131230897;
        public static int fondo_gradiente = 2131230900;
        public static int ic_app_logo_foreground = 2131230903;
        public static int ic_export_line = 2131230913;
        public static int ic_google_g = 2131230914;
        public static int ic_launcher_background = 2131230916;
        public static int ic_launcher_foreground = 2131230917;
        public static int ic_price_welcome = 2131230925;
        public static int ic_scan_line = 2131230926;
        public static int ic_splash_logo = 2131230928;
        public static int ic_stock_line = 2131230929;
        public static int login_fondo_blur = 2131230931;
        public static int precios2 = 2131231004;
        public static int prods = 2131231005;
        public static int scan = 2131231006;
        public static int servidor = 2131231007;
        public static int share = 2131231008;
        public static int tools_21402 = 2131231010;
        public static int verificador = 2131231013;

        private drawable() {}
    }

    public static final class id {
        public static int actv_perfilConexion = 2131296327;
        public static int btnBackScanner = 2131296362;
        public static int btnCerrar = 2131296363;
        public static int btnCloseDetail = 2131296364;
        public static int btnCompanyContinue = 2131296365;
        public static int btnContinuar = 2131296366;
        public static int btnCopiarId = 2131296367;
        public static int btnDeleteCompany = 2131296368;
        public static int btnPurchase = 2131296369;
        public static int btnRefresh = 2131296370;
        public static int btnRegistroGoogle = 2131296371;
        public static int btnRegistroManual = 2131296372;
        public static int btnRegresar = 2131296373;
        public static int btnScanBarcode = 2131296374;
        public static int btnVerificador = 2131296375;
        public static int btnVolverInicio = 2131296376;
        public static int btn_aplicarCambios = 2131296377;
        public static int btn_probarConexion = 2131296378;
        public static int btn_regresar = 2131296379;
        public static int btn_sincronizar = 2131296380;
        public static int cardAcercaDe = 2131296385;
        public static int cardBusqueda = 2131296386;
        public static int cardDetalleInventario = 2131296387;
        public static int cardExportarExcel = 2131296388;
        public static int cardInventario = 2131296389;
        public static int cardLogin = 2131296390;
        public static int cardResultadoProducto = 2131296391;
        public static int companyChoices = 2131296411;
        public static int contentContainer = 2131296417;
        public static int contentMain = 2131296418;
        public static int drawerLayout = 2131296459;
        public static int empresaInicial = 2131296470;
        public static int empresaModo = 2131296471;
        public static int empresaNombre = 2131296472;
        public static int etBuscarProducto = 2131296478;
        public static int etBuscarProductoInventario = 2131296479;
        public static int etCorreo = 2131296480;
        public static int etNombrePropietario = 2131296481;
        public static int et_baseDatos = 2131296482;
        public static int et_contrasena = 2131296483;
        public static int et_servidor = 2131296484;
        public static int et_usuario = 2131296485;
        public static int homeCompanyStatus = 2131296523;
        public static int homeWelcomeCard = 2131296524;
        public static int imageView = 2131296535;
        public static int imgBgLogin = 2131296536;
        public static int imgLogo = 2131296537;
        public static int imgLogoAcerca = 2131296538;
        public static int inputLayoutBusqueda = 2131296543;
        public static int layoutPreciosSecundarios = 2131296552;
        public static int mainContent = 2131296565;
        public static int modeOffline = 2131296594;
        public static int modeOnline = 2131296595;
        public static int modeSelector = 2131296596;
        public static int nav_acerca = 2131296628;
        public static int nav_activacion = 2131296629;
        public static int nav_config_servidor = 2131296630;
        public static int nav_config_verificador = 2131296631;
        public static int nav_salir = 2131296634;
        public static int nav_utilerias = 2131296635;
        public static int navigationView = 2131296636;
        public static int progresoConexion = 2131296690;
        public static int progressBusquedaInventario = 2131296691;
        public static int progressLicense = 2131296692;
        public static int progressSearch = 2131296693;
        public static int progress_sincronizacion = 2131296696;
        public static int rootContainer = 2131296706;
        public static int rootMiInventario = 2131296707;
        public static int rvResultadosInventario = 2131296711;
        public static int scrollAcercaDe = 2131296718;
        public static int sugerencias = 2131296775;
        public static int switchMostrarPrecio2 = 2131296777;
        public static int switchMostrarPrecio3 = 2131296778;
        public static int switchPreciosPorCantidad = 2131296779;
        public static int tilBuscarProductoInventario = 2131296812;
        public static int til_baseDatos = 2131296813;
        public static int til_contrasena = 2131296814;
        public static int til_perfil = 2131296815;
        public static int til_servidor = 2131296816;
        public static int til_usuario = 2131296817;
        public static int toolbar = 2131296823;
        public static int toolbarMiInventario = 2131296824;
        public static int tvCodigo = 2131296839;
        public static int tvCodigoDetalleInventario = 2131296840;
        public static int tvCodigoResultado = 2131296841;
        public static int tvCompat = 2131296842;
        public static int tvConexionNombre = 2131296843;
        public static int tvContacto = 2131296844;
        public static int tvCostoDetalleInventario = 2131296845;
        public static int tvDescripcion = 2131296846;
        public static int tvDescripcionDetalleInventario = 2131296847;
        public static int tvDescripcionResultado = 2131296848;
        public static int tvDetalleVacioInventario = 2131296849;
        public static int tvDivisor = 2131296850;
        public static int tvEstadoActivacion = 2131296851;
        public static int tvEstadoBusqueda = 2131296852;
        public static int tvExistenciaDetalleInventario = 2131296853;
        public static int tvIdentidadEquipo = 2131296854;
        public static int tvMensaje = 2131296855;
        public static int tvModoSync = 2131296856;
        public static int tvNetworkStatus = 2131296857;
        public static int tvNombreApp = 2131296858;
        public static int tvPagina = 2131296859;
        public static int tvPrecio = 2131296860;
        public static int tvPrecio1DetalleInventario = 2131296861;
        public static int tvPrecio2 = 2131296862;
        public static int tvPrecio2DetalleInventario = 2131296863;
        public static int tvPrecio3 = 2131296864;
        public static int tvPrecio3DetalleInventario = 2131296865;
        public static int tvPreciosPorCantidad = 2131296866;
        public static int tvPriceLabel = 2131296867;
        public static int tvSearchHelp = 2131296868;
        public static int tvSinResultadosInventario = 2131296869;
        public static int tvSyncStatus = 2131296870;
        public static int tvTitulo = 2131296871;
        public static int tvVersion = 2131296872;
        public static int tv_modoActual = 2131296873;
        public static int txtDescripcion = 2131296874;
        public static int viewHandle = 2131296882;
        public static int viewOverlay = 2131296883;

        private id() {}
    }

    public static final class layout {
        public static int activity_activacion = 2131492892;
        public static int activity_company_editor = 2131492893;
        public static int activity_configuracion = 2131492894;
        public static int activity_configuracion_verificador = 2131492895;
        public static int activity_login = 2131492896;
        public static int activity_main = 2131492897;
        public static int activity_mi_inventario = 2131492898;
        public static int activity_verificador_online = 2131492899;
        public static int dialog_acerca_de = 2131492916;
        public static int dialog_detalle_producto = 2131492917;
        public static int dialog_mensaje_emergente = 2131492918;
        public static int item_empresa_ingreso = 2131492922;
        public static int item_producto = 2131492923;
        public static int item_resultado_inventario = 2131492924;
        public static int nav_header_main = 2131492976;
        public static int utileriasactivity = 2131492987;

        private layout() {}
    }

    public static final class menu {
        public static int menu_lateral = 2131623936;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;

        private mipmap() {}
    }

    public static final class raw {
        public static int license_public = 2131820544;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 2131886110;
        public static int google_web_client_id = 2131886167;
        public static int login_compat = 2131886180;
        public static int login_descripcion = 2131886181;
        public static int login_divisor = 2131886182;
        public static int login_google = 2131886183;
        public static int login_registrarse = 2131886184;
        public static int login_titulo = 2131886185;
        public static int navigation_drawer_close = 2131886288;
        public static int navigation_drawer_open = 2131886289;

        private string() {}
    }

    public static final class style {
        public static int Base_Theme_MiVerificador = 2131951736;
        public static int HintAzul = 2131951907;
        public static int ThemeOverlay_MiVerificador_FullScreenDialog = 2131952363;
        public static int Theme_MiVerificador = 2131952247;
        public static int Theme_MiVerificador_Splash = 2131952248;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;

        private xml() {}
    }
}
