CREATE TABLE pricingrule(id INT, name VARCHAR, description VARCHAR);
INSERT INTO pricingrule VALUES (1, 'Summer', 'Ten percent off'), (2, 'Bulk', 'Five percent off<br>Orders over 100');
CREATE TABLE part(id INT, num VARCHAR);
INSERT INTO part VALUES (1, 'A100'), (2, 'B200');
CREATE TABLE locationgroup(id INT, name VARCHAR);
INSERT INTO locationgroup VALUES (1, 'Main'), (2, 'North');
CREATE TABLE product(id INT, partid INT);
INSERT INTO product VALUES (1, 1), (2, 2);
CREATE TABLE so(id INT, locationgroupid INT);
INSERT INTO so VALUES (1, 1), (2, 2);
CREATE TABLE soitem(id INT, soid INT, productid INT, typeid INT, qtyfulfilled INT, datelastfulfillment DATE);
-- Sales of A100 in Main: two in the range, one before it, one line of another type
INSERT INTO soitem VALUES (1, 1, 1, 10, 3, '2026-03-01'), (2, 1, 1, 10, 4, '2026-06-01'),
	(3, 1, 1, 10, 5, '2025-12-01'), (4, 1, 1, 20, 6, '2026-04-01'), (5, 2, 2, 10, 2, '2026-05-01');
