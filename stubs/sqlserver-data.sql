-- Seed data for stubs/SqlServerStub.java (H2, MSSQLServer mode): the catalogue tables the app
-- reads and the two system views that SqlConnectionSettings.resolve queries.
CREATE SCHEMA sys;
CREATE TABLE sys.databases(name VARCHAR(128) PRIMARY KEY, database_id INT NOT NULL);
CREATE TABLE sys.master_files(database_id INT NOT NULL, type TINYINT NOT NULL, physical_name VARCHAR(260) NOT NULL);
INSERT INTO sys.databases VALUES ('master', 1), ('MiTienda', 5);
INSERT INTO sys.master_files VALUES
  (1, 0, 'C:\Program Files\Microsoft SQL Server\MSSQL\DATA\master.mdf'),
  (1, 1, 'C:\Program Files\Microsoft SQL Server\MSSQL\DATA\mastlog.ldf'),
  (5, 0, 'C:\Datos\MiTienda.mdf'),
  (5, 1, 'C:\Datos\MiTienda_log.ldf');
CREATE TABLE impuestos(IMPUESTO VARCHAR(10) PRIMARY KEY, VALOR DECIMAL(9, 4) NOT NULL);
INSERT INTO impuestos VALUES ('IVA', 16), ('IEPS', 8), ('EXENTO', 0);
CREATE TABLE prods(ARTICULO VARCHAR(30) PRIMARY KEY, DESCRIP VARCHAR(120) NOT NULL,
  COSTO DECIMAL(18, 4) DEFAULT 0, PRECIO1 DECIMAL(18, 4) DEFAULT 0, PRECIO2 DECIMAL(18, 4) DEFAULT 0,
  PRECIO3 DECIMAL(18, 4) DEFAULT 0, EXISTENCIA DECIMAL(18, 4) DEFAULT 0, IMPUESTO VARCHAR(10),
  C2 INT DEFAULT 0, C3 INT DEFAULT 0);
INSERT INTO prods VALUES
  ('7501000111206', 'LECHE ENTERA 1 L', 18.50, 22.00, 21.00, 20.00, 48, 'EXENTO', 6, 12),
  ('7501055300075', 'REFRESCO COLA 600 ML', 11.20, 15.00, 14.00, 0, 120, 'IEPS', 12, 0),
  ('TOR-316', 'TORNILLO ALLEN 3/16', 0.80, 1.50, 1.20, 1.00, 500, 'IVA', 50, 100),
  ('TOR-001', 'TORNILLO', 0.40, 0.75, 0, 0, 1000, ' IVA ', 0, 0),
  ('CAF-500', 'CAFE MOLIDO 500 G', 60.00, 89.90, 85.00, 0, 30, 'IVA', 3, 0),
  ('PIL-AA', 'PILA AA 50% MAS DURACION', 12.00, 19.90, 0, 0, 200, NULL, 0, 0);
